/*
 * Pairs two components and joins their text forms.
 */
package app.token;

import strings.StringPool;

public class TokenPair {
    private Component first;
    private Component second;

    public TokenPair(Component first, Component second) {
        this.first = first;
        this.second = second;
    }

    public Component getFirst() {
        return this.first;
    }

    public Component getSecond() {
        return this.second;
    }

    /**
     * A null component renders as a pooled default, and the pooled separator is added only when
     * the second part's text is non-empty.
     */
    public String toString() {
        String sFirst = this.first != null ? this.first.toString() : StringPool.get(418);
        String sSecond = this.second != null ? this.second.toString() : StringPool.get(418);
        if (sSecond.length() != 0) {
            return sFirst + StringPool.get(419) + sSecond;
        }
        return sFirst;
    }

    /**
     * Marker type with no members.
     */
    public static interface Component {
    }
}

// Stand-in for Play Core's tagged logger (Play Core is not served): it keeps the tag it logs under.
package t2;

public final class s_2 {
    public final String tag;
    public final int kind;

    public s_2(String tag, int kind) {
        this.tag = tag;
        this.kind = kind;
    }
}

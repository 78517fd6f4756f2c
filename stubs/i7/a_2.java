// Stand-in for Play Core's in-app review service stub class (Play Core is not served); only its
// static field q is read.
package i7;

public abstract class a_2 {
    public static int q;
}

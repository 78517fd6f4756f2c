/*
 * Extends Material's EdgeTreatment with six public float fields and a protected constructor,
 * overriding no inherited behaviour.
 */
package bottombar;

public class MaterialShapeState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float startCorner;
    public float endCorner;
    public float cornerSize;
    public float strokeWidth;
    public float elevation;
    public float alpha;

    protected MaterialShapeState() {
        super();
    }

}

// Stand-in for firebase-config's internal ConfigContainer (not served): only the time the configs
// were fetched (field c), which activation compares.
package s9;

import java.util.Date;

public final class e_2 {
    /** When these configs were fetched. */
    public final Date c;

    public e_2(Date c) {
        this.c = c;
    }
}

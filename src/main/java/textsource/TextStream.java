/*
 * Text source offering its current text, a Task yielding text, and a listener hook.
 */
package textsource;

import com.google.android.gms.tasks.Task;

public interface TextStream {
    void setListener(TextStream.Listener listener);

    String getText();

    Task<String> getTextFlow();

    interface Listener {}
}

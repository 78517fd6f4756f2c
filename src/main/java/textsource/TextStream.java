package textsource;

import c6.i_2;

public interface TextStream {
    void setListener(TextStream.Listener listener);

    String getText();

    i_2<String> getTextFlow();

    /**
     * Declares no methods; it only types the object passed to setListener.
     */
    interface Listener {}
}

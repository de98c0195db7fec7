/*
 * Interface with two methods taking an onMeasure, one also taking an Executor, plus String and
 * Integer getters.
 */
package o;

import java.util.concurrent.Executor;

public interface Loader extends AppCompatEmojiTextHelper {
    void read(Executor executor, onMeasure onmeasure);

    String read();

    Integer RemoteActionCompatParcelizer();

    void write(onMeasure onmeasure);
}

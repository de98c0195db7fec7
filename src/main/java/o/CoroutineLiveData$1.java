/*
 * Declares a two-method contract and a nested callback. The callback's methods receive either an
 * exception or a result object, each with a Glide DataSource, plus a method that takes no
 * arguments.
 */
package o;

public interface CoroutineLiveData$1 {

    public interface IconCompatParcelizer {
        void IconCompatParcelizer(getListAdapter getlistadapter, Exception exc, SpecialEffectsController$Operation$State<?> specialEffectsController$Operation$State, com.bumptech.glide.load.DataSource dataSource);

        void read();

        void read(getListAdapter getlistadapter, Object obj, SpecialEffectsController$Operation$State<?> specialEffectsController$Operation$State, com.bumptech.glide.load.DataSource dataSource, getListAdapter getlistadapter2);
    }

    void write();

    boolean IconCompatParcelizer();
}

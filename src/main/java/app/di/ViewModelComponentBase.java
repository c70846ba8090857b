package app.di;

/**
 * Contract of the view model component; ViewModelComponentImpl returns the name-to-provider map.
 */
public abstract class ViewModelComponentBase implements
        a8.b_2.b_3,
        c8.a_2 {
}

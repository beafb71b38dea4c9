/*
 * Contract for easing curves: from elapsed time, start value, total change and duration, each
 * method returns the current value.
 */
package syrevex.github.io.ananas.editimage.view.imagezoom.easing;

public interface Easing {
    double easeOut(double time, double begin, double change, double duration);
    double easeInOut(double time, double begin, double change, double duration);
}

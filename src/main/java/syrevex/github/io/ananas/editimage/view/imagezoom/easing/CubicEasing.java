/*
 * Cubic easing curves that map elapsed time to a value moving from begin to begin plus change over
 * duration.
 */
package syrevex.github.io.ananas.editimage.view.imagezoom.easing;

public class CubicEasing implements Easing {

    @Override
    public double easeInOut(double time, double begin, double change,
            double duration) {
        // Time is rescaled to 0..2; e.g. duration 1, change 10, time 0.5 yields 5, the midpoint.
        if ((time /= duration / 2) < 1)
            return change / 2 * time * time * time + begin;
        return change / 2 * ((time -= 2) * time * time + 2) + begin;
    }

    @Override
    public double easeOut(double time, double begin, double change,
            double duration) {
        // Time 0 gives begin; time equal to duration gives begin plus change.
        return change * ((time = time / duration - 1) * time * time + 1) + begin;
    }
}

package listener;

/** Stand-in for the scale SDK: what receives the frames a scale notifies (analysis.ScaleProductCallback). */
public interface ScaleDataCallback {
}

package shared;

/** The scale SDK's shared state holder (stand-in, see stubs/java/analysis/ScaleBytesAnalyzer.java). */
public final class SharedHolder {
    public static volatile SharedHolder instance;
}

package analysis;

/** Stand-in for the scale SDK (see ScaleBytesAnalyzer): the link to one scale and its parser state. */
public class ScaleBlue {
    public final ScaleBytesAnalyzer bytesAnalyzer;

    public ScaleBlue(ScaleBytesAnalyzer bytesAnalyzer) {
        this.bytesAnalyzer = bytesAnalyzer;
    }
}

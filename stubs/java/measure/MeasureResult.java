package measure;

/** Stand-in for the scale SDK: a reading measured for the configured user (ScaleUserConfig). */
public class MeasureResult extends SimpleMeasureResult {
    public int userId, sex, height, bodyType, age;
    public boolean weightOnly;
}

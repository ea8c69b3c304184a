package measure;

/** Stand-in for the scale SDK: a reading kept in the scale's memory (a history record). */
public class SimpleMeasureResult {
    public String measureTime;
    public int impedance;
    public float weight, fat, water, bmr, visceralFat, leanMass, muscleMass, boneMass, metabolicAge, bodyScore, protein, bmi;
    public String fatUnit, weightUnit;
    public boolean historyFlag;
    public String deviceAddress, deviceName;

    @Override
    public String toString() {
        return measureTime + " " + weight + weightUnit + " fat " + fat + fatUnit + " impedance " + impedance;
    }
}

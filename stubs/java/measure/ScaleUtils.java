package measure;

import chipsea.bis.v23x242.CSBiasAPI;

/** Stand-in for the scale SDK's number helpers. */
public final class ScaleUtils {
    public static final ScaleUtils instance = new ScaleUtils();

    /** The body-composition library's last answer. */
    public CSBiasAPI.CSBisV23x242Resp lastResp;

    /** The scale sends 16-bit values low byte first: toInt(high, low). */
    public static int toInt(byte high, byte low) {
        return (high & 0xff) << 8 | low & 0xff;
    }

    /** The bariatric scale weighs in steps of 0.2 kg; the others in tenths. */
    public static float adjustWeight(float weight, String deviceName) {
        if ("Bariatric Scale".equals(deviceName)) return Math.round(weight * 5) / 5.0F;
        return weight;
    }

    public static String padTwo(String text) {
        return text.length() < 2 ? "0" + text : text;
    }

    /** Protein as a percentage of the weight. */
    public static float proteinRate(float proteinMass, float weight) {
        return weight <= 0 ? 0 : proteinMass / weight * 100;
    }

    /** Body-mass index from kg and cm; 0 when the height is unknown. */
    public static float bmi(float weight, int heightCm) {
        if (heightCm <= 0) return 0;
        float metres = heightCm / 100.0F;
        return weight / (metres * metres);
    }

    /** One decimal. */
    public static float round(float value) {
        return Math.round(value * 10) / 10.0F;
    }

    public static float round(int value) {
        return value;
    }
}

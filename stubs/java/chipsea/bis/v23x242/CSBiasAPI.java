package chipsea.bis.v23x242;

/**
 * Stand-in for Chipsea's body-composition library (CSBiasAPI, a native SDK that can't be had here).
 * It computes the body composition from height, weight and impedance with published bioimpedance
 * equations: fat-free mass (Kyle 2001, without the reactance term), total body water (Sun 2003),
 * skeletal muscle mass (Janssen 2000), basal metabolism (Katch-McArdle).
 */
public final class CSBiasAPI {
    private CSBiasAPI() {}

    public static final class CSBisDataV23x242 {
        /** body water %, basal metabolism kcal, visceral fat rating, skeletal muscle kg, soft lean kg, bone kg, metabolic age, protein kg, body score */
        public double bwp, bmr, vfr, smm, slm, bmc, ma, pm, sbc;
    }

    public static final class CSBisV23x242Resp {
        /** 0 when computed, -1 when an input is out of range (data then holds zeros). */
        public int result;
        public final CSBisDataV23x242 data = new CSBisDataV23x242();
    }

    /**
     * @param heightTenthCm height in tenths of a centimetre (0 when unknown)
     * @param weightTenthKg weight in tenths of a kilogram
     * @param impedanceTenth impedance in tenths of an ohm
     * @param sex 1 male, 0 female
     * @param bodyType 1 athlete, 0 normal
     */
    public static CSBisV23x242Resp cs_bis_v23x242(int algorithm, int heightTenthCm, int weightTenthKg, int impedanceTenth,
                                                  int sex, int age, int bodyType) {
        CSBisV23x242Resp resp = new CSBisV23x242Resp();
        // an unknown height (history records) is taken as 170 cm, as the scale's firmware does
        double h = (heightTenthCm > 0 ? heightTenthCm : 1700) / 10.0;
        double w = weightTenthKg / 10.0;
        double z = impedanceTenth / 10.0;
        if (w <= 0 || z <= 0 || age <= 0) {
            resp.result = -1;
            return resp;
        }
        double index = h * h / z;
        double ffm = Math.min(w, Math.max(0, -4.104 + 0.518 * index + 0.231 * w + 4.229 * sex));
        double tbw = sex == 1 ? 1.203 + 0.449 * index + 0.176 * w : 3.747 + 0.45 * index + 0.113 * w;
        double smm = 0.401 * index + 3.825 * sex - 0.071 * age + 5.102;
        if (bodyType == 1) smm *= 1.05;
        double bone = ffm * (sex == 1 ? 0.054 : 0.050);
        double fatPct = (w - ffm) / w * 100.0;
        CSBisDataV23x242 d = resp.data;
        d.bwp = tbw / w * 100.0;
        d.bmr = 370 + 21.6 * ffm;
        d.smm = smm;
        d.slm = ffm - bone;
        d.bmc = bone;
        d.pm = Math.max(0, ffm - tbw - bone);
        d.vfr = Math.max(1, Math.round((fatPct - (sex == 1 ? 12 : 20)) / 2.0 + (age - 20) / 10.0 + 1));
        // Harris-Benedict gives the basal metabolism expected at each age; the metabolic age is the
        // age whose expectation matches the computed one
        double expected = sex == 1 ? 88.362 + 13.397 * w + 4.799 * h : 447.593 + 9.247 * w + 3.098 * h;
        double perYear = sex == 1 ? 5.677 : 4.330;
        d.ma = Math.round(age + (expected - perYear * age - d.bmr) / perYear);
        double ideal = sex == 1 ? 15 : 25;
        d.sbc = Math.max(50, Math.min(100, Math.round(100 - Math.abs(fatPct - ideal) * 2)));
        return resp;
    }
}

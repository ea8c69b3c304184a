package measure;

/** Stand-in for the scale SDK: the user the scale measures (sex 0 male, 1 female; height in cm; bodyType 1 athlete). */
public final class ScaleUserConfig {
    private static ScaleUserConfig instance;

    public int userId, sex, height, bodyType, age;

    public static synchronized ScaleUserConfig getInstance() {
        if (instance == null) instance = new ScaleUserConfig();
        return instance;
    }
}

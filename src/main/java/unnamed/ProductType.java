package unnamed;

/**
 * The products a licence is made for; the key names the product's licence files and is the
 * product ID licences are validated for.
 */
public enum ProductType {
    MYSURVEYAPPLICATION("mysurvey-application"),
    MYSURVEYPROJECT("mysurvey-project"),
    MYSURVEYADMIN("mysurvey-admin");

    private final String key;

    ProductType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}

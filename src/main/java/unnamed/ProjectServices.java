package unnamed;

/**
 * What the project asks of its document records: the validation mode (the setting
 * {@code validation.mode}: DEFAULT, VALIDATION or MANDATORYVALIDATION, see {@link ScriptParser}) and
 * the validator of that mode.
 */
public class ProjectServices {

    /** The validation mode; {@link Mode#DEFAULT} when none (or an unknown one) is set. */
    public Mode getMode() {
        String value = ScriptParser.resolveName("validation.mode");
        return CollectionUtil.parseEnum(Mode.class, value == null ? null : value.trim(), Mode.DEFAULT);
    }

    /** The validator; null when records are not validated ({@link Mode#DEFAULT}). */
    public Validator getValidator() {
        return getMode() == Mode.DEFAULT ? null : new Validator();
    }
}

package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the languages the program's text is written in: English, the base bundle's language,
 * and each language that has a {@code messages_<code>.properties} bundle. Each item is
 * {name in its own language, name in English, language code}.
 */
public class LanguageBox extends JComboBox<String[]> {

	private static final long serialVersionUID = 1L;

	/** The language of the base bundle {@code messages.properties}. */
	public static final String BASE_LANGUAGE = "en";

	public LanguageBox() {
		for (String[] item : listLanguages()) {
			addItem(item);
		}
		setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index,
					boolean isSelected, boolean cellHasFocus) {
				Object text = value instanceof String[] ? ((String[]) value)[0] : value;
				return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
			}
		});
	}

	/** The languages that have a bundle, the base language first. */
	static List<String[]> listLanguages() {
		List<String[]> items = new ArrayList<>();
		items.add(describe(BASE_LANGUAGE));
		for (String code : Locale.getISOLanguages()) {
			if (!code.equals(BASE_LANGUAGE)
					&& LanguageBox.class.getResource("/messages_" + code + ".properties") != null) {
				items.add(describe(code));
			}
		}
		return items;
	}

	private static String[] describe(String code) {
		Locale locale = new Locale(code);
		String own = locale.getDisplayLanguage(locale);
		if (!own.isEmpty()) {
			own = own.substring(0, 1).toUpperCase(locale) + own.substring(1);
		}
		return new String[] { own, locale.getDisplayLanguage(Locale.ENGLISH), code };
	}

	/**
	 * Selects a language by its code (a locale's language, as "fr" or "fr_FR"); the base language
	 * when the program has no text in it.
	 */
	public void setLanguage(String language) {
		String code = language == null ? "" : new Locale(language.split("[_-]")[0]).getLanguage();
		for (int i = 0; i < getItemCount(); i++) {
			if (getItemAt(i)[2].equals(code)) {
				setSelectedIndex(i);
				return;
			}
		}
		if (getItemCount() > 0) {
			setSelectedIndex(0);
		}
	}

	public void setSelectedLanguage(String language) {
		setLanguage(language);
	}

	public void select(String language) {
		setLanguage(language);
	}

	/** The code of the selected language. */
	public String getLanguage() {
		String[] item = (String[]) getSelectedItem();
		return item == null ? BASE_LANGUAGE : item[2];
	}

	public String getSelectedCode() {
		return getLanguage();
	}
}

package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javafx.stage.FileChooser.ExtensionFilter;

import javax.swing.JDialog;

/**
 * Base class for dialogs implementing file or directory choosers.
 */
public abstract class FileChooserDialog 
extends JDialog 
{
	private static final long serialVersionUID = -5460344758856904363L;

	// ****************************************************************
	// INSTANCE FIELDS/CONSTRUCTOR
	// ****************************************************************
	protected @NotNull Context2 host; 
	
	/**
	 *  The file(s) selected by the user.
	 */
	protected @NotNull List<File> selectedFiles = new ArrayList<>();
	
	/**
	 *  Get file(s) selected by user
	 */
    public @NotNull List<File> getSelectedFiles() {
		return selectedFiles;
	}


	protected FileChooserDialog(Window parent, Context2 host) {
		super(parent, ModalityType.APPLICATION_MODAL);
		this.host = Objects.requireNonNull(host);
	}

	
	// ****************************************************************
	// ABSTRACT METHODS / INTERFACE
	// ****************************************************************
	/**
	 * Returns the list of extension filters used by dialog
	 * to indicate supported file formats. May return null.
	 */
	public abstract @Nullable List<ExtensionFilter> getExtensionFilters(); 
	
	/**
	 * Returns the dialog mode to use.
	 */
	public abstract @NotNull ChooserContext getDialogMode();
	
	
	/**
	 * Returns the initial file name to display in the dialog.
	 */
	public abstract @Nullable File getInitialFile();

	
	/**
	 * Called with the first selected file after the user confirmed
	 * the dialog.
	 * 
	 * @param aFile the "selected" file. May be null.
	 */

	protected abstract boolean acceptFile( @Nullable File aFile );

	
	/**
	 * Returns the extension filter to preselect in the dialog.
	 * May be null.
	 */
	public abstract @Nullable ExtensionFilter getSelectedFilter();
	

	/**
	 * Called with the extension filter the user has selected.
	 * 
	 * @see #getSelectedFilter()
	 * @param filter JavaFX extension filter that user has selected for
	 * format of file.
	 */
	protected abstract boolean acceptFilter(@Nullable ExtensionFilter filter);

	
	/**
	 * Returns the messages to use for the dialog.  By default this
	 * method returns null.
	 */
	protected Messages getMessageSource()
	{ 
		return null;
	}

	
	/**
	 * Determines whether the list of extension filters is passed
	 * through the chooser hook before the dialog is shown.  True
	 * by default.
	 */
	protected boolean isValidationEnabled() {
		return true;
	}
	

	/**
	 * Displays a file/directory chooser dialog to the user based on the
	 * definition of getDialogMode().  The selected file(s) will then be
	 * available by calling getSelectedFiles().
	 * 
	 * @return true to continue, false if cancelled 
	 */
	public boolean showChooser() {
		List<ExtensionFilter> filters = getExtensionFilters();
		if (isValidationEnabled()) {
			ChooserHook.validate(filters);
		}
		
		ChooserResult selection = FileDialogs.showDialog
		(
			getDialogMode(), getInitialFile(), "", filters, getSelectedFilter(), getMessageSource()
		); 
		
		if ( selection == null || !selection.isConfirmed() ) {
			return false;
		}
	
		selectedFiles = selection.getFiles();
		
		acceptFile(Defaults.normalizeFile(getSelectedFiles().get(0)));
		
		acceptFilter(selection.getFilter());
		
		return true;
	}
	
	

	// ****************************************************************
	// UTILITY METHODS
	// ****************************************************************
	
	public static File resolveFile 
	( 
		@Nullable File userSpecified, @NotNull Settings system, @NotNull Project2 activeProject 
	) 
	{
		File file = userSpecified;
		if ( CollectionUtil.isUnset(file) )
		{
			// ask system
			file = system.resolvePath(activeProject, false).toFile();
		}
		if ( !file.exists() )
		{
			// ask system
			file = new File(system.getDefaultPath());
		}
		
		return file;
	}
}

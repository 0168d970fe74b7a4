package unnamed;

/**
 * Opens the InfoDialog's support link: a support request on the web site, its subject and text
 * filled with the program's build, in the desktop's browser; where there is none, the dialog says
 * where to go.
 */
class SecondLinkListener extends FirstLinkListener {

	SecondLinkListener(InfoDialog dialog, String url) {
		super(dialog, url);
	}

	@Override
	protected void browse(String link) throws Exception {
		InfoDialog.openBrowserUrl(link, Messages.get("infodialog.support.subject"),
				Messages.get("infodialog.support.body", BuildInfo.getInfo(), BuildInfo.getBuildDate()));
	}
}

package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandListener implements ActionListener
{
	final HelpFrame callback;
	private static final String command;
	
	static {
		final String str = ( "\u0012\u0006\u0003\u000bSg(5\r\u0003\u0012\u001dk{}\u0006\u0000\u0016\u001dc~<\u0001\u0003\u0003_nms" );
		final char[] plain;
		final int l;
		plain = str.toCharArray();
		l = plain.length;
		int i = 0;
		// The first character is always decoded
		do
	    {
		    switch ( i % 7 ) { case 0: plain[i] ^= 70; break;case 1: plain[i] ^= 115; break;case 2: plain[i] ^= 116; break;case 3: plain[i] ^= 121; break;case 4: plain[i] ^= 38; break;case 5: plain[i] ^= 25; 
             break;default: plain[i] ^= 19;} plain[i] ^= 27;
		    i++;
	    }
		while ( i < l );
		command = new String(plain).intern();
	}
	
	CommandListener(final HelpFrame callbackIn)
	{
		callback = callbackIn;
	}
	
	/*#########################################################
	######################## ACTION ###########################
	#########################################################*/
	
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		callback.showMessage(command);
	}
}

/*
 * Delivers one adid string to every non-null entry of a listener list when run, with the type byte
 * choosing how entries are read. Types 0 and 2 cast each entry to OnAdidReadListener and call
 * onAdidRead directly. Type 1 and any other value cast entries to AdjustTimeoutCallback, cancel
 * its timeout timer if one is set, pass the adid to its stored listener, then clear that listener.
 */
package unnamed;

import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.scheduler.TimerOnce;

import java.util.ArrayList;

public final class AdjustCallbackNotifier implements Runnable 
{
	public final byte type;

	public final ArrayList listeners;
	public final String adid;

	public AdjustCallbackNotifier(ArrayList listeners, String adid, byte type) 
	{
		this.type = type;
		this.listeners = listeners;
		this.adid = adid;
	}

	@Override
	public final void run() 
	{ 	
		switch(type)
		{ 	
			case 0: 
				// The size is read once before the loop, so entries appended while listeners run
				// are not visited.
				for(int i = 0, size = listeners.size(); i < size; i++)
				{
					OnAdidReadListener l = (OnAdidReadListener) listeners.get(i);

					if(l != null)
					{
						l.onAdidRead(adid);
					}
				}
				break; 
			case 1: 
				for(int i = 0, size = listeners.size(); i < size; i++)
				{
					AdjustTimeoutCallback c = (AdjustTimeoutCallback) listeners.get(i);

					if(c != null)
					{
						TimerOnce t = c.getTimeoutTimer();

						if(t != null) 
						{
							t.cancel();
						}

						OnAdidReadListener l = c.getOnAdidReadListener();

						if(l != null)
						{
							l.onAdidRead(adid);
						}

						// With the listener cleared, a later run over the same callback finds no
						// listener and delivers nothing through it.
						c.setOnAdidReadListener(null);
					}
				}
				break; 
			case 2: 
				for(int i = 0, size = listeners.size(); i < size; i++)
				{
					OnAdidReadListener l = (OnAdidReadListener) listeners.get(i);

					if(l != null)
					{
						l.onAdidRead(adid);
					}
				}
				break; 
			default: 
				for(int i = 0, size = listeners.size(); i < size; i++)
				{
					AdjustTimeoutCallback c = (AdjustTimeoutCallback) listeners.get(i);

					if(c != null)
					{
						TimerOnce t = c.getTimeoutTimer();

						if(t != null) 
						{
							t.cancel();
						}

						OnAdidReadListener l = c.getOnAdidReadListener();

						if(l != null)
						{
							l.onAdidRead(adid);
						}

						c.setOnAdidReadListener(null);
					}
				}
				break; 
		} 		
	}
}

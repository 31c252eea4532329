/*
 * Adapts TextWatcher to one callback by forwarding onTextChanged to onTextChanged2. The before and
 * after hooks do nothing, and a null callback is ignored.
 */
package com.ralbelix.Interfaces;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeListener  implements TextWatcher {
	public interface TextChangedCallback
	{
		public void onTextChanged2(CharSequence s, int start, int before, int count);
	}
	
	private TextChangedCallback callback;
	public TextChangeListener(TextChangedCallback callback)
	{
		this.callback=callback;
	}
	
	

	@Override
	public void afterTextChanged(Editable s)
	{
	    
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after)
	{
	}

	/**
	 * TextWatcher passes start, before and count in this order, and they reach onTextChanged2 in
	 * the same positions despite the local parameter names.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after)
	{
		if(callback!=null)
			callback.onTextChanged2(s, start, count, after);
	}
	
	
}

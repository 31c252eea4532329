package com.ralbelix.BaseClass;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Holds its view through a weak reference, so a presenter that outlives its activity does not keep
 * it in memory.
 */
public abstract class ViewPresenter<T> {
	
	protected Reference<T> view;

    public void attachView(T view){
    	this.view = new WeakReference<>(view);
    }
    
    /**
	 * @return the view
	 */
	protected T getView() {
		// Returns null once the view has been collected, and fails if attachView was never called
		// or detachView already ran.
		return view.get();
	}
	
	public void detachView(){
		if(view!=null){
			view.clear();
			view=null;
		}
	}
	
	/** Runs once the view is attached, before the presenter is used. */
	public abstract void init();
}

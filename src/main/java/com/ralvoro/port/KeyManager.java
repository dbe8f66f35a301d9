/*
 * Polls getKey every 100 ms on a thread that the constructor starts and turns the readings into
 * key-down and key-up calls on the handler that setKeyHandler installs. last_key is touched only
 * by that thread; finalize ends the loop through running.
 */
package com.ralvoro.port;

abstract public class KeyManager {
	public static final int KEY_NONE = 0;
	public static final int KEY_F1 = 1;
	public static final int KEY_F2 = 2;
	public static final int KEY_F3 = 3;
	public static final int KEY_F4 = 4;
	public static final int KEY_SCAN = 11;
	public static final int KEY_TRIG = 12;
	
	public static final int KEY_L1 = 21;
	public static final int KEY_L2 = 22;
	public static final int KEY_R1 = 31;
	public static final int KEY_R2 = 32;
	
	private volatile KerHandler handler = null;
	public KeyManager(){
		// The thread starts inside the base constructor, so a subclass's getKey can be called
		// before that subclass's own constructor has finished.
		getKeyThread.start();
	}
	synchronized public boolean setKeyHandler(KerHandler h){
		this.handler = h;
		return(true);
	}
	abstract protected int getKey();
	private boolean running = false;
	int last_key = -1;
	Thread getKeyThread = new Thread(){
		public void run(){
			running = true;
			while(!this.isInterrupted() && running){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e){}
				// A negative reading means no key. Readings -1, 11, 11, 12, -1 give down 11, then
				// up 11 and down 12, then up 12; a held key fires down only once.
				int key = getKey();
				if(key < 0){
					//No key pressed: release the last one.
					if(last_key > 0){
						handleKeyUp(last_key);
					}
				}
				else{
						if(last_key > 0){
							if(key != last_key){
								handleKeyUp(last_key);
								handleKeyDown(key);
							}
						}
						else
							handleKeyDown(key);
					}
					last_key = key;
				}
			}
		};
	private boolean handleKeyDown(int key){
		// The volatile field is read once into a local so a concurrent setKeyHandler cannot change
		// it between the null check and the call.
		KerHandler handler = this.handler;
		if(handler == null)return(false);
		if(key <= 0)return(false);
		return(handler.keyDownHandle(key));
	}
	private boolean handleKeyUp(int key){
		KerHandler handler = this.handler;
		if(handler == null)return(false);
		if(key <= 0)return(false);
		return(handler.keyUpHandle(key));
	}
	@Override
	protected void finalize() throws Throwable {
		running = false;
	}
}

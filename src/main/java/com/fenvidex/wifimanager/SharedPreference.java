/*
 * Wraps one private SharedPreferences file with a string getter and setter per key. Each getter
 * returns a fixed default when its key has never been written. The default differs from key to
 * key, so a caller must compare against the default of the getter it uses. Each setter opens a
 * fresh editor, stores its one value and commits it before returning.
 */
package com.fenvidex.wifimanager;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference 
{
	private final String DATABASE_NAME = "BankBalance";
	private final String SHOWBACKADS="showbackads";
	private final String ADDMOB="addmob";
	private final String ADDBUDDIES="addbuddies";
	private final String ADDBANNER="addbanner";
	private final String BALANCE="balance";
	private final String STATEMENT="statement";
	private final String CUSTOMER="customer";
	private final String VALUE="value";
	private final String SHOW="show";
	private final String EXAMPLE="example";

	/**
	 * Opened once in the constructor; spEditor only holds whichever editor the last setter
	 * created.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor spEditor;
	/**
	 * MODE_PRIVATE limits the file to this app, and a live Context is needed to open it.
	 */
	public SharedPreference(Context context) 
	{	sharedPreferences = context.getSharedPreferences(DATABASE_NAME,
			Context.MODE_PRIVATE);
	
	}
	public String getAddmob()
	{
		// When the key is absent this falls back to a built-in ad unit id string; getAddbanner
		// does the same with its own string.
		return sharedPreferences.getString(ADDMOB,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}
	public void setAddmob(String value)
	{
		spEditor = sharedPreferences.edit();
		spEditor.putString(ADDMOB, value);
		// commit() writes synchronously on the calling thread, so the value is stored by the time
		// the setter returns.
		spEditor.commit();
		}
		
		public String getAddbuddies()
		{
			return sharedPreferences.getString(ADDBUDDIES,"");
			
		}
		public void setAddbuddies(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(ADDBUDDIES, key);
		spEditor.commit();
	}
		public String getAddbanner()
		{
			return sharedPreferences.getString(ADDBANNER,"ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
			
		}
		public void setAddbanner(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(ADDBANNER, key);
		spEditor.commit();
	}
		public String getBalance()
		{
			// This getter and the ones after it, up to getExample, default to a single space
			// rather than to a value with no characters.
			return sharedPreferences.getString(BALANCE," ");
			
		}
		public void setBalance(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(BALANCE, key);
		spEditor.commit();
	}
		public String getSTATEMENT()
		{
			return sharedPreferences.getString(STATEMENT," ");
			
		}
		public void setSTATEMENT(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(STATEMENT, key);
		spEditor.commit();
	}
		public String getCUSTOMER()
		{
			return sharedPreferences.getString(CUSTOMER," ");
			
		}
		public void setCUSTOMER(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(CUSTOMER, key);
		spEditor.commit();
	}
		public String getValue()
		{
			return sharedPreferences.getString(VALUE," ");
			
		}
		public void setValue(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(VALUE, key);
		spEditor.commit();
	}
		public String getShow()
		{
			return sharedPreferences.getString(SHOW," ");
			
		}
		public void setShow(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(SHOW, key);
		spEditor.commit();
	}
		public String getExample()
		{
			return sharedPreferences.getString(EXAMPLE," ");
			
		}
		public void setExample(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(EXAMPLE, key);
		spEditor.commit();
	}
		public String getShowbackads()
		{
			return sharedPreferences.getString(SHOWBACKADS,"");
			
		}
		public void setShowbackads(String key)
		
		{spEditor = sharedPreferences.edit();
		spEditor.putString(SHOWBACKADS, key);
		spEditor.commit();
	}
}

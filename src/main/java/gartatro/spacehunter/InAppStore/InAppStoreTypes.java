/*
 * Plain data types for the store catalog: a managed or unmanaged flag, and an entry pairing a
 * product SKU with a string resource id.
 */
package gartatro.spacehunter.InAppStore;

public class InAppStoreTypes
{
	 public static enum Managed 
	 {
		MANAGED,
		UNMANAGED
		;
  }	
	
	
	public static class CatalogEntry
	{
	    public String m_sku;
	    public Managed m_managed;
	    public int m_nameId;

	    public CatalogEntry( String sku, int nameId, Managed managed) 
	    {
	        this.m_sku = sku;
	        this.m_nameId = nameId;
	        this.m_managed = managed;
	    }
	}
}

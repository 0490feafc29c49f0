/*
 * Wraps in-app purchasing for the game activity. The constructor creates a Handler, an
 * SPHPurchaseObserver tied to this manager, a BillingService given the activity as context, and a
 * PurchaseDatabase. It then registers the observer with ResponseHandler and records whether
 * billing is supported. purchase250000Credits requests the first catalog SKU and marks a
 * transaction as pending. purchase250000Accepted ends the pending transaction and, if
 * setObjectsManager was called beforehand, grants credits and calls setShowAddMob(false).
 * onActivityFinish unbinds the billing service when the activity finishes.
 */
package gartatro.spacehunter.InAppStore;

import android.os.Handler;

import gartatro.spacehunter.ObjectsManager;
import gartatro.spacehunter.R;
import gartatro.spacehunter.SpaceHunterActivity;

public class BillingManager
{
	/**
	 * Products known to the store. purchase250000Credits requests the SKU of entry 0, and the
	 * remaining entries carry the android.test.* product IDs.
	 */
	final static InAppStoreTypes.CatalogEntry [] CATALOG = new InAppStoreTypes.CatalogEntry[] { 
		new InAppStoreTypes.CatalogEntry ("gartatro.spacehunter.01.credits_100000_01", 	R.string.credits_250000, InAppStoreTypes.Managed.UNMANAGED),
		new InAppStoreTypes.CatalogEntry ("android.test.purchased",     					R.string.android_test_purchased, InAppStoreTypes.Managed.UNMANAGED),
		new InAppStoreTypes.CatalogEntry ("android.test.canceled",      					R.string.android_test_canceled, InAppStoreTypes.Managed.UNMANAGED),
		new InAppStoreTypes.CatalogEntry ("android.test.refunded",      					R.string.android_test_refunded, InAppStoreTypes.Managed.UNMANAGED),
		new InAppStoreTypes.CatalogEntry ("android.test.item_unavailable",					R.string.android_test_item_unavailable, InAppStoreTypes.Managed.UNMANAGED) 
		};
	
	private Handler m_handler = null;
    private SPHPurchaseObserver m_purchaseObserver = null;
    private BillingService m_billingService = null;
    private PurchaseDatabase m_purchaseDatabase = null;
    private boolean m_billingSupported = false;
    /**
     * Set when the billing service accepts a purchase request. Cleared by purchase250000Accepted
     * or clearProcessingTransactionFlag, so callers can tell whether a purchase is still pending.
     */
    private boolean m_processingTransaction = false;
    private ObjectsManager m_objectsManager = null;
    
    private final SpaceHunterActivity m_activity;
    
    
    public BillingManager (SpaceHunterActivity _activity )
    {
        m_activity = _activity;
    	
        if( m_handler == null && m_purchaseObserver == null && m_billingService == null && m_purchaseDatabase == null )
        {
        	m_handler = new Handler();
        	m_purchaseObserver = new SPHPurchaseObserver( _activity, m_handler, this);
        	m_billingService = new BillingService();
        	m_billingService.setContext( _activity );
        	m_purchaseDatabase = new PurchaseDatabase(  _activity );
        	
            ResponseHandler.register( m_purchaseObserver );

            // When billing is unsupported, the flag stays false and the activity shows dialog 1.
            // setBillingSupported can change the flag later.
            if (m_billingService.checkBillingSupported()) 
            {
            	m_billingSupported = true;
            }            
            else 
            {
                _activity.showDialog(1);
            }
        }    	
    }

    
    public void onActivityFinish()
    {
    	// Unbind from the Market Billing service when we destroy the activity
    	m_billingService.unbind();
    }
    
    
    public SPHPurchaseObserver getPurchaseObserver()
    {
    	return m_purchaseObserver;
    }
    
    
    public final boolean isBillingSupported() 
    {
        return m_billingSupported;
    }
    
    
    public final void setBillingSupported( boolean _supported ) 
    {
        m_billingSupported = _supported;
    }    
    
    
    public final void purchase250000Accepted() 
    {
    	// The pending flag is cleared first, so the transaction ends even when no ObjectsManager
    	// has been set and no credits are granted.
    	m_processingTransaction = false;
    	
        if( m_objectsManager != null )
        {
        	m_objectsManager.increaseCreditPoints(100000);
        	m_objectsManager.getMenusAndDialogsManager().getEngineSettings().setShowAddMob(false);
        }
    }
	

	public final void setObjectsManager (ObjectsManager _manager)
	{
		m_objectsManager = _manager;
	}
    
    
    public final boolean purchase250000Credits()
    {
        String productId = CATALOG[0].m_sku;
        
        // A rejected request shows dialog 2 and leaves the pending flag unchanged, so the flag is
        // only raised for requests the service accepted.
        if (!m_billingService.requestPurchase(productId, null) )
        {
        	m_activity.showDialog(2);
        	return false;
        }

        m_processingTransaction = true;
    	return true;
    }
    
    
    public final boolean isProcessingTransaction()
    {
    	return m_processingTransaction;
    }
    
    
    public final void clearProcessingTransactionFlag()
    {
    	m_processingTransaction = false;
    }
}

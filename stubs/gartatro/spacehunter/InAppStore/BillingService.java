// Stand-in for the app's line to the store's billing service, which can't be had here. It says
// billing is supported, takes every purchase request and answers it through ResponseHandler as
// not paid.
package gartatro.spacehunter.InAppStore;

import android.content.Context;

public class BillingService
{
	private boolean m_paid = false;

	public void setContext(Context _context)
	{
	}

	public boolean checkBillingSupported()
	{
		ResponseHandler.checkBillingSupportedResponse(true);
		return true;
	}

	public boolean requestPurchase(String _productId, String _developerPayload)
	{
		ResponseHandler.purchaseResponse(_productId, m_paid);
		return true;
	}

	public void unbind()
	{
	}
}

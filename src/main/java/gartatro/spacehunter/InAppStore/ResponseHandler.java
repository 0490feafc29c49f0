package gartatro.spacehunter.InAppStore;

/**
 * Hands the billing service's answers to the one registered purchase observer. Answers that come
 * while no observer is registered are dropped.
 */
public class ResponseHandler
{
	private static SPHPurchaseObserver s_purchaseObserver = null;

	public static synchronized void register(SPHPurchaseObserver _observer)
	{
		s_purchaseObserver = _observer;
	}

	public static synchronized void unregister(SPHPurchaseObserver _observer)
	{
		if (s_purchaseObserver == _observer)
		{
			s_purchaseObserver = null;
		}
	}

	public static synchronized void checkBillingSupportedResponse(boolean _supported)
	{
		if (s_purchaseObserver != null)
		{
			s_purchaseObserver.onBillingSupported(_supported);
		}
	}

	public static synchronized void purchaseResponse(String _productId, boolean _paid)
	{
		if (s_purchaseObserver != null)
		{
			s_purchaseObserver.onPurchaseStateChange(_productId, _paid);
		}
	}
}

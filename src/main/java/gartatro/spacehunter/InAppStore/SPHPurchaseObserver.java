package gartatro.spacehunter.InAppStore;

import android.os.Handler;

import gartatro.spacehunter.SpaceHunterActivity;

/**
 * Takes the billing service's answers and acts on them on the UI thread through the handler.
 */
public class SPHPurchaseObserver
{
	private final SpaceHunterActivity m_activity;
	private final Handler m_handler;
	private final BillingManager m_billingManager;

	public SPHPurchaseObserver(SpaceHunterActivity _activity, Handler _handler, BillingManager _billingManager)
	{
		m_activity = _activity;
		m_handler = _handler;
		m_billingManager = _billingManager;
	}

	public void onBillingSupported(final boolean _supported)
	{
		m_handler.post(new Runnable() {
			public void run()
			{
				m_billingManager.setBillingSupported(_supported);
			}
		});
	}

	public void onPurchaseStateChange(final String _productId, final boolean _paid)
	{
		// Only the credits, the catalogue's first product, are sold.
		if (!BillingManager.CATALOG[0].m_sku.equals(_productId))
		{
			return;
		}

		m_handler.post(new Runnable() {
			public void run()
			{
				if (_paid)
				{
					m_billingManager.purchase250000Accepted();
					m_activity.showDialog(SpaceHunterActivity.DIALOG_PURCHASE_SUCCESS);
				}
				else
				{
					m_billingManager.clearProcessingTransactionFlag();
					m_activity.showDialog(SpaceHunterActivity.DIALOG_PURCHASE_FAILURE);
				}
			}
		});
	}
}

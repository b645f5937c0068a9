/*
 * Holds a process-wide license state: a manager verifies a key and product name against a remote
 * service, records success in two state fields, and reports metered usage back to that service.
 * activate requests records, accepts the key when the first record's title matches, marks both
 * states as 256 and installs itself as the shared instance, which the static code getters read.
 * synchronize takes the amount and units from UsageMeter, builds BillingRecord entries from the
 * first record's batch items and submits them. On failure it hands the values back to the meter
 * and counts retries, and after enough failures it swaps in a fresh unlicensed manager.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Maintains and queries the license state.
 */
final class LicenseManager
{
    /**
     * Gets current instance of license manager.
     */
    static LicenseManager getInstance()
    {
        // The returned object can change at any time, because setInstance, synchronize and
        // getProductName all replace the shared field.
        return instance;
    }
    
    /**
     * Created eagerly with both states at 4096, so getPrimaryCode and getSecondaryCode return 0
     * until some manager activates and installs itself.
     */
    private static LicenseManager instance = new LicenseManager();
    
    /**
     * Sets current instance of license manager.
     */
    static void setInstance(LicenseManager manager)
    {
        // Reinstalling the manager that is already current is a no-op, so it does not start a
        // background refresh of itself.
        if (LicenseManager.instance == manager)
            return;         
        // This runs before the assignment below, so getPrimaryCode inside refreshInBackground
        // still inspects the outgoing manager, and its pending usage is reported only if that
        // manager was licensed.
        if (LicenseManager.instance != null)
            LicenseManager.instance.refreshInBackground(); 
        LicenseManager.instance = manager;
    }

    public LicenseManager()
    {
        // The trace flag chooses which host, path and key every request helper below uses, because
        // each builds its client from these three fields.
        if (UserAgent.traceEnabled)
    	{
    	    serverHost = StringDecoder.decode(new byte[] { });
            serverPath = StringDecoder.decode(new byte[] { });
            serverKey = StringDecoder.decode(new byte[] { });
    	}
        else
    	{
            serverHost = StringDecoder.decode(new byte[] { });
            serverPath = StringDecoder.decode(new byte[] { });
            serverKey = StringDecoder.decode(new byte[] { });
    	}
         // The field initializer for defaultKeyPrefix has already run by this point, so strict
         // mode overrides that value and otherwise leaves it in place; trimSuffix falls back to
         // it.
         if (UserAgent.strictMode)
    		defaultKeyPrefix = StringDecoder.decode(new byte[] { });
    }
    
    /**
     * Synchronizes the current license manager in the background when it is licensed.
     */
    public void refreshInBackground()
    {
        // This checks the shared instance, not this object, so the decision depends on whichever
        // manager is installed at the moment of the call.
        if (getPrimaryCode() == 0)
            return;
        // No handle to the thread is kept and synchronizeQuietly swallows every Throwable, so the
        // caller cannot observe whether the sync finished or failed.
        final Thread t = new Thread(
                    new Runnable()
                    {
                        public void run()
                        {
                            synchronizeQuietly();
                        }
                    });
        t.start();
    }

    /**
     * Activates the license for the given key and product name.
     */
    boolean activate(String key, String productName)
    {
	    // Clearing the cache on every attempt makes the next getProductName call query the service
	    // again, whatever the outcome.
	    cachedProductName = null;
	    boolean result = false;
	    boolean needsReset = false;
        try
        {
            // A null or empty key or product name skips the request entirely, so the result stays
            // false and needsReset stays false, which leaves lastTrigger untouched.
            if (key != null && productName != null && key.length() != 0 && productName.length() != 0)
            {
                // A null list means the service returned an empty body; isAcceptable treats both
                // null and empty lists as rejection.
                List<ReportSection> records = requestRecords(key, productName);
                if (records != null)
                {
                    if (records.size() == 0)
                    {
                    }
                }
                boolean verified = isAcceptable(records);
                if (verified)
                {
                    this.productKey = key;
                    this.productName = productName;
         
                    // The primary state is set and the key stored before synchronizing, because
                    // synchronize returns early while productKey or productName is null, and it
                    // may still install a fresh manager if the service rejects the records.
                    primaryState = 256;
                    synchronizeQuietly();
                    
                    secondaryState = 256;
                     
                    // Installing this manager starts a background sync of the previous one if it
                    // was licensed, as handled in setInstance.
                    setInstance(this);
                }
                result = verified;
                // A completed verification, accepted or not, clears the grace timer below, because
                // the service answered normally.
                needsReset = true;
            }
        }
        catch (LicenseException e)
        {
            // A 500 code starts a one-day grace period. The first failure stores the current time
            // in lastTrigger, and later ones measure against it. Example: a failure at time T
            // gives millis 0 and the key is accepted unverified. A failure at T plus 25 hours
            // gives 90,000,000 ms, more than 86,400,000, so the result stays false. needsReset is
            // not set here, so the timer survives until a normal response.
            if (e.getCode() == 500)
            {
                boolean expired = false;
                // The lock guards lastTrigger, which synchronize reads and writes under the same
                // lock from other threads.
                UsageMeter.getInstance().triggerLock.lock();
                try
                {
                    if (UsageMeter.getInstance().lastTrigger == -1)
                        UsageMeter.getInstance().lastTrigger = System.currentTimeMillis();
                    final long millis = System.currentTimeMillis() - UsageMeter.getInstance().lastTrigger;
                    if (millis > dayMillis)
                        expired = true;
                }
                finally
                {
                    UsageMeter.getInstance().triggerLock.unlock();
                }
                if (!expired)
                {
                    this.productKey = key;
                    this.productName = productName;
                    
                    // The grace path sets both states without calling synchronizeQuietly, unlike
                    // the verified path above.
                    primaryState = 256;
                    secondaryState = 256;

                    setInstance(this);
                    result = true;
                }
            }
        }
        catch (Exception e)
        {
            // Any other failure, including a LicenseException with a code other than 500, such as
            // 1006 for an unparsable response, leaves the result false.
            result = false;
        }
        if (needsReset)
        {
            UsageMeter.getInstance().triggerLock.lock();
            try
            {
                UsageMeter.getInstance().lastTrigger = -1;
            }
            finally
            {
                UsageMeter.getInstance().triggerLock.unlock();
            }
        }
        return result;
    }

    /**
     * Checks whether the name of the first record is an accepted one.
     */
    private boolean isAcceptable(List<ReportSection> records)
    {
        // Only the first record's title is examined, lowercased with the default locale, and it
        // passes when it contains any of three decoded markers; a null title, null list or empty
        // list yields false.
        boolean correlationResult = false;
        if (records != null && records.size() > 0)
        {
            String name = records.get(0).getTitle();
            if (name != null)
            {
                String weakName = name.toLowerCase();
                if (weakName.contains(StringDecoder.decode(new byte[] { }))
                		|| weakName.contains(StringDecoder.decode(new byte[] { }))
                		|| weakName.contains(StringDecoder.decode(new byte[] { })))
                    correlationResult = true;
            }
        }
        return correlationResult;
    }

    /**
     * Requests records for product key.
     */
    private List<ReportSection> requestRecords(String key, String productName) throws LicenseException, IOException
    {
        // A new signer and client are built on every call from the host, path and key chosen in
        // the constructor; no connection state is kept between requests.
        HmacSigner config = new HmacSigner(serverHost, serverPath);
        ApiClient rs = ApiClient.create(config, serverKey, false);
        String requestTemplate = StringDecoder.decode(new byte[] { })
                .replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0]));
        String requestBody = StringDecoder.decode(new byte[] { });

        HashMap<String, String> headers = new HashMap<String, String>();
        HashMap<String, String> parts = new HashMap<String, String>();
        // The lowercased key is shortened by trimSuffix and substituted separately from the full
        // original-case key, so the template can use both forms.
        String trimmedKey = trimSuffix(key.toLowerCase());
        // Each placeholder is replaced literally with the value passed through orEmpty, and the
        // final replaceAll treats its first argument as a regular expression, as String.replaceAll
        // always does.
        String response = rs.execute(requestTemplate.replace(
                        StringDecoder.decode(new byte[] { }),
                        ApiClient
                                .orEmpty(trimmedKey))
                        .replace(StringDecoder.decode(new byte[] { }),
                                ApiClient.orEmpty(key))
                        .replace(StringDecoder.decode(new byte[] { }),
                                ApiClient.orEmpty(productName))
                        .replaceAll(StringDecoder.decode(new byte[] { }),
                                StringDecoder.decode(new byte[0])), requestBody, headers, null, parts);
        // An empty or missing body is reported as null rather than an empty list, so callers can
        // tell "no answer" apart from "answer with no records".
        if (response == null || response.length() == 0)
            return null;
        else
        {
            try
            {
                StringReader reader = new StringReader(response);
                InputSource src = new InputSource(reader);
                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                // Secure processing is enabled on the factory before the builder is created,
                // because the setting only applies to builders made afterwards.
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                org.w3c.dom.Document document = builder.parse(src);
                org.w3c.dom.Element root = document.getDocumentElement();
                List<ReportSection> records = new ArrayList<ReportSection>();
                if (root != null)
                {
                    // Every child node of the root, of any DOM node type, goes to parseRecord, so
                    // the list keeps document order and callers rely on index 0.
                    NodeList recordNodes = root.getChildNodes();
                    for (int i = 0; i < recordNodes.getLength(); i += 1)
                    {
                        Node recordNode = recordNodes.item(i);
                        records.add(parseRecord(recordNode));
                    }
                }
                return records;
            }
            catch (Exception e)
            {
                // Any parse failure, including a NumberFormatException raised inside parseRecord,
                // becomes code 1006 with the raw response in the message, which activate and
                // synchronize treat as a plain failure rather than the 500 grace case.
                throw new LicenseException(1006,
                        response + StringDecoder.decode(new byte[] { }) + e.getMessage());
            }
        }
    }

    /**
     * Drops the last 32 characters of the text; falls back to the default prefix when nothing is left.
     */
    private String trimSuffix(String text)
    {
        // Example: a 40-character key keeps its first 8 characters. A key of 32 characters or
        // fewer gives a length of 0 or less, so the default prefix is returned, as it is for null
        // or empty text.
        if (text == null || text.isEmpty())
            return defaultKeyPrefix;
        int length = text.length() - 32;
        if (length <= 0)
            return defaultKeyPrefix;
        return text.substring(0, length);
    }

    /**
     * productKey and productName are set only by a successful or grace-period activation; the
     * balance methods and synchronize require both to be non-null.
     */
    private String productKey;
    private String productName;

    /**
     * 4096 is the starting value and 256 is the only other value assigned; the static getters
     * report 1 only for 256.
     */
    private int primaryState = 4096;
    private int secondaryState = 4096;

    private String serverHost;
    private String serverPath;
    private String serverKey;
    private String defaultKeyPrefix = StringDecoder.decode(new byte[] { });

    /**
     * 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int, so the multiplication cannot
     * overflow before the widening to long.
     */
    private final long dayMillis = 24 * 60 * 60 * 1000;
    /**
     * maxRetries and retryWindowMillis are only used together in synchronize, and both limits must
     * be exceeded before the license is dropped.
     */
    private final int maxRetries = 10;
    private final long retryWindowMillis = 24 * 60 * 60 * 1000;

    /**
     * Returns 1 when the primary state of the current instance is fulfilled, otherwise 0.
     */
    static int getPrimaryCode()
    {
    	// This reads the static instance, so it reports on the shared manager even when called
    	// through an object that is not installed.
    	boolean fulfilled = instance != null && instance.primaryState == 256;
    	if (fulfilled)
    		return 1;
    	return 0;
    }
    
    /**
     * Returns 1 when the secondary state of the current instance is fulfilled, otherwise 0.
     */
    static int getSecondaryCode()
    {
    	boolean fulfilled = instance != null && instance.secondaryState == 256;
    	if (fulfilled)
    		return 1;
    	return 0;    	
    }

    /**
     * Fetches the first record for the stored key, loads its billing entries by section id, and
     * returns the amount of the first entry whose code matches a decoded constant, or zero when no
     * entry matches or the list is empty.
     */
    BigDecimal getBalanceChecked() throws Exception
    {
    	// Throws before any network call when no activation has stored a key and product name.
    	if (productKey == null || productName == null) 
    		throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
    	BigDecimal balance = BigDecimal.ZERO;
    	try
    	{
    		List<ReportSection> records = requestRecords(productKey, productName);
    		// An empty response, which yields null, or a response with no records is turned into
    		// an exception here.
    		if (records == null || records.size() <= 0) 
    			throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
		
    		List<BillingRecord> keys = fetchEntries(records.get(0).getSectionId());
    		if (keys != null && keys.size() > 0)
    		{
    			for (BillingRecord key : keys)
				{
					// break makes the first matching entry win, even if later entries share the
					// code.
					if (StringDecoder.decode(new byte[] { }).equals(key.getCode()))
					{
    					balance = key.getAmount();
    					break;
					}
    			}
    		}
    		return balance;
    	}
    	catch (Exception e)
    	{
			// The exception thrown just above is also caught here and rewrapped, so callers see
			// only IllegalStateException carrying the original message.
			throw new IllegalStateException(e.getMessage());
    	}
    }

    /**
     * Follows the same steps as getBalanceChecked and returns the first matching entry's amount or
     * zero; every failure surfaces as IllegalStateException.
     */
    BigDecimal getBalance()
    {
    	if (productKey == null || productName == null) 
    		throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
    	BigDecimal balance = BigDecimal.ZERO;
    	try
    	{
    		List<ReportSection> records = requestRecords(productKey, productName);
    		if (records == null || records.size() <= 0) 
    			throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
		
    		List<BillingRecord> keys = fetchEntries(records.get(0).getSectionId());
    		if (keys != null && keys.size() > 0)
    		{
    			for (BillingRecord key : keys)
				{
					if (StringDecoder.decode(new byte[] { }).equals(key.getCode()))
					{
    					balance = key.getAmount();
    					break;
					}
    			}
    		}
    		return balance;
    	}
    	catch (Exception e)
    	{
			throw new IllegalStateException(e.getMessage());
    	}
    }
	
	/**
	 * Loads the billing entries for a section id. A null id leaves the id placeholder in the URI
	 * unreplaced. It returns null only for an empty response, and an empty list when the document
	 * has no root.
	 */
	private List<BillingRecord> fetchEntries(Long id) throws LicenseException, IOException
	{	
		HmacSigner config = new HmacSigner(serverHost, serverPath);
        ApiClient rs = ApiClient.create(config, serverKey, false);
		String uri = StringDecoder.decode(new byte[] { })
				.replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
				.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0]));
		String requestBody = StringDecoder.decode(new byte[] { });
		
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> parts = new HashMap<String, String>();
        
		if (id != null)
			uri = uri.replace(StringDecoder.decode(new byte[] { }), ApiClient.longToString(id));
        // The client's execute signature takes the URI, body, headers, a payload and parts; here
        // the payload is null, while submitEntries passes serialized entries in that position.
        String response = rs.execute(uri.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0])), requestBody, headers, null, parts);
        if (response == null || response.length() == 0)
            return null;
        else
        {
            try
            {
                StringReader reader = new StringReader(response);
                InputSource src = new InputSource(reader);
                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                org.w3c.dom.Document document = builder.parse(src);
                org.w3c.dom.Element root = document.getDocumentElement();
                List<BillingRecord> keys = null;
                if (root != null)
					keys = parseEntries(root); 
				else
					keys = new ArrayList<BillingRecord>(); 
                return keys;
            }
            catch (Exception e)
            {
                throw new LicenseException(1006,
                        response + StringDecoder.decode(new byte[] { }) 
								 + e.getMessage());
            }
        }
	}
	
	/**
	 * Loads one usage group by id and returns null when the response is empty or has no root
	 * element; parse failures become LicenseException 1006.
	 */
	private UsageGroup fetchProduct(Long id) throws LicenseException, IOException
	{	
		HmacSigner config = new HmacSigner(serverHost, serverPath);
        ApiClient rs = ApiClient.create(config, serverKey, false);
		String uri = StringDecoder.decode(new byte[] { })
				.replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
				.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0]));
		String requestBody = StringDecoder.decode(new byte[] { });
		
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> parts = new HashMap<String, String>();
        
		if (id != null)
			uri = uri.replace(StringDecoder.decode(new byte[] { }), ApiClient.longToString(id));
        String response = rs.execute(uri.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0])), requestBody, headers, null, parts);
        if (response == null || response.length() == 0)
            return null;
        else
        {
            try
            {
                StringReader reader = new StringReader(response);
                InputSource src = new InputSource(reader);
                DocumentBuilderFactory factory = DocumentBuilderFactory
                        .newInstance();
                factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                org.w3c.dom.Document document = builder.parse(src);
                org.w3c.dom.Element root = document.getDocumentElement();
                UsageGroup product = null;
                if (root != null)
					product = parseProduct(root); 
                return product;
            }
            catch (Exception e)
            {
                throw new LicenseException(1006,
                        response + StringDecoder.decode(new byte[] { }) 
								 + e.getMessage());
            }
        }
	}

    void synchronize()
    {
    	// Nothing can be reported before activation, so this exits without touching the meter.
    	if (productKey == null || productName == null) return;
		boolean trialEnded = false;
		boolean balancePending = true;
		boolean serverUnavailable = false;
		// The values obtained here are handed back to the meter through addAmount and addUnits
		// whenever balancePending is still true at the end.
		BigDecimal balance = UsageMeter.getInstance().drainAmount();
		long credits = UsageMeter.getInstance().drainUnits();
		// When both values are zero, the method returns before any request, so the retry and grace
		// counters stay unchanged.
		if (balance.compareTo(BigDecimal.ZERO) == 0 && credits == 0) return;
		try
		{
			List<ReportSection> records = requestRecords(productKey, productName);
			// A rejected answer installs an unlicensed manager and returns at once, skipping all
			// the bookkeeping below.
			if (!isAcceptable(records))
			{
				setInstance(new LicenseManager());
				return;
			} 
			// Only the first record's first entry, and only when it has a batch, leads to a
			// submission; otherwise the method falls through to set trialEnded with balancePending
			// still true.
			if (records != null && records.size() > 0 
								&& records.get(0).getEntries() != null
								&& records.get(0).getEntries().size() > 0
								&& records.get(0).getEntries().get(0).getBatch() != null)
			{
				UsageBatch rec = records.get(0).getEntries().get(0).getBatch();
				// The batch's total is used as the group id. If the group holds a batch with the
				// same id, that batch replaces the one from the record as the source of items;
				// otherwise the record's own batch is used.
				UsageGroup info = fetchProduct(rec.getTotal());
				if (info != null)
					for (UsageBatch product : info.getBatches())
						if (product.getBatchId() == rec.getBatchId())
						{
							rec = product;
							break;
						}
				// An item is kept for the amount only when the balance is positive and for units
				// only when credits are positive. Example: a balance of 0 and 5 credits keeps only
				// items named with the units constant.
				List<UsageItem> items = new ArrayList<UsageItem>();
				for (UsageItem i : rec.getItems())
					if (balance.compareTo(BigDecimal.ZERO) > 0 && StringDecoder.decode(new byte[] { }).equals(i.getName()))
						items.add(i);
					else if (credits > 0 && StringDecoder.decode(new byte[] { }).equals(i.getName()))
						items.add(i);
				if (items.size() > 0 && (balance.compareTo(BigDecimal.ZERO) > 0 || credits > 0))
				{
					// Each kept item becomes one active BillingRecord: the item count as parent
					// id, the section id as id, and either the drained balance or the credits
					// converted to BigDecimal as the amount.
					List<BillingRecord> keys = new ArrayList<BillingRecord>();
					for (UsageItem i : items)
						if (StringDecoder.decode(new byte[] { }).equals(i.getName()))
						{
							BillingRecord k = new BillingRecord(); 
							k.setParentId(i.getCount());
							k.setAmount(balance);
							k.setId(records.get(0).getSectionId());
							k.setActive(true);
							keys.add(k);
						}
						else if (StringDecoder.decode(new byte[] { }).equals(i.getName()))
						{
							BillingRecord k = new BillingRecord(); 
							k.setParentId(i.getCount());
							k.setAmount(BigDecimal.valueOf(credits));
							k.setId(records.get(0).getSectionId());
							k.setActive(true);
							keys.add(k);
						}
					// Only a successful submit clears balancePending. A failure marks the service
					// unavailable, so the values go back to the meter and the retry counter grows.
					try
					{	
						submitEntries(records.get(0).getSectionId(), keys);
						balancePending = false;
					}
					catch (Exception e)
					{
						serverUnavailable = true;
					}
				}
			}
			// Reached whenever the requests completed without exception, even if nothing was
			// submitted, so the grace timer is cleared below.
			trialEnded = true;
		}
		catch (LicenseException le)
		{
			// A 500 within a day of the first such failure is not counted as unavailability, but
			// the drained values are still returned to the meter because balancePending is still
			// true; after a day it counts as a failure.
			if (le.getCode() == 500)
			{
				boolean expired = false;
				UsageMeter.getInstance().triggerLock.lock();
				try
				{
					if (UsageMeter.getInstance().lastTrigger == -1)
						UsageMeter.getInstance().lastTrigger = System.currentTimeMillis();
					final long millis = System.currentTimeMillis() - UsageMeter.getInstance().lastTrigger;
					if (millis > dayMillis)
						expired = true;
				}
				finally
				{
					UsageMeter.getInstance().triggerLock.unlock();
				}
				if (expired)
					serverUnavailable = true;
			}
			else
				serverUnavailable = true; 
		}
		catch (Exception e)
		{
			serverUnavailable = true;
		}
		if (balancePending)
		{
			UsageMeter.getInstance().addAmount(balance, false);
			UsageMeter.getInstance().addUnits(credits, false);
		}
		// lastSent records the first failure and sendCount counts every failure. The license is
		// dropped only when both limits are passed. Example: an 11th failure 25 hours after the
		// first replaces the instance, while 11 failures within 2 hours do not.
		if (serverUnavailable)
		{	
			UsageMeter.getInstance().sendLock.lock();
			try
			{
				if (UsageMeter.getInstance().lastSent == -1)
					UsageMeter.getInstance().lastSent = System.currentTimeMillis();
				UsageMeter.getInstance().sendCount++;
				final long millis = System.currentTimeMillis() - UsageMeter.getInstance().lastSent;
				if (millis > retryWindowMillis && UsageMeter.getInstance().sendCount > maxRetries)
					setInstance(new LicenseManager());
			}
			finally
			{
				UsageMeter.getInstance().sendLock.unlock();
			}
		}
		else
		{
			// Any run without unavailability resets the retry window and count, including runs
			// that submitted nothing.
			UsageMeter.getInstance().sendLock.lock();
			try
			{
				UsageMeter.getInstance().lastSent = -1;
				UsageMeter.getInstance().sendCount = 0;
			}
			finally
			{
				UsageMeter.getInstance().sendLock.unlock();
			}
		}
		// lastTrigger is cleared only after a normal response, so a run of 500 responses keeps
		// measuring from the first one.
		if (trialEnded)
		{
			UsageMeter.getInstance().triggerLock.lock();
			try
			{
				UsageMeter.getInstance().lastTrigger = -1;
			}
			finally
			{
				UsageMeter.getInstance().triggerLock.unlock();
			}
		}
    }

	/**
	 * Catches every Throwable so that neither the background thread nor activate can be
	 * interrupted by a sync failure.
	 */
	private void synchronizeQuietly()
	{
		try
		{
			synchronize();
		}
		catch (Throwable exc)
		{
		}
	}
	
	/**
	 * Sends the serialized entries as the request payload for the given section id; the response
	 * is discarded, and only a thrown exception signals failure to synchronize.
	 */
	private void submitEntries(Long id, List<BillingRecord> entries) throws LicenseException, IOException
	{	
		HmacSigner config = new HmacSigner(serverHost, serverPath);
        ApiClient rs = ApiClient.create(config, serverKey, false);
		String uriTemplate = StringDecoder.decode(new byte[] { })
				.replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
				.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0]));
		String requestBody = StringDecoder.decode(new byte[] { });
		
		HashMap<String, String> headers = new HashMap<String, String>();
		HashMap<String, String> parts = new HashMap<String, String>();
        
		rs.execute(uriTemplate.replace(StringDecoder.decode(new byte[] { }), ApiClient.longToString(id))
				.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[0])), requestBody, headers, serializeEntries(entries),
				parts);
	}
	
	/**
	 * Three decoded child names are recognized: an entry list, whose children each become a
	 * ReportEntry with an id and a batch, the section id and the title. Other nodes are ignored,
	 * and a non-numeric id throws NumberFormatException, which requestRecords wraps as code 1006.
	 */
	private ReportSection parseRecord(Node recordNode)
    {
        ReportSection record = new ReportSection();
        NodeList propertyNodes = recordNode.getChildNodes();
        for (int i = 0; i < propertyNodes.getLength(); i += 1)
        {
            Node propertyNode = propertyNodes.item(i);
            if (StringDecoder.decode(new byte[] { }).equals(propertyNode.getNodeName()))
            {
                NodeList deviceNodes = propertyNode.getChildNodes();
                for (int j = 0; j < deviceNodes.getLength(); j += 1)
                {
                    Node deviceNode = deviceNodes.item(j);
                    ReportEntry device = new ReportEntry();
                    // The entry is added before its fields are read, so a child with no recognized
                    // fields still appears as an empty ReportEntry in the list.
                    record.getEntries().add(device);
                    NodeList deviceFieldNodes = deviceNode.getChildNodes();
                    for (int k = 0; k < deviceFieldNodes.getLength(); k += 1)
                    {
                        Node deviceFieldNode = deviceFieldNodes.item(k);
                        if (StringDecoder.decode(new byte[] { }).equals(deviceFieldNode.getNodeName()))
                            device.setEntryId(Long.parseLong(deviceFieldNode
                                    .getTextContent()));
                        else if (StringDecoder.decode(new byte[] { })
                                .equals(deviceFieldNode.getNodeName()))
                            device.setBatch(parseItem(deviceFieldNode));
                    }
                }
            }
            else if (StringDecoder.decode(new byte[] { }).equals(propertyNode.getNodeName()))
                record.setSectionId(Long.parseLong(propertyNode.getTextContent()));
            else if (StringDecoder.decode(new byte[] { })
                    .equals(propertyNode.getNodeName()))
                record.setTitle(propertyNode.getTextContent());
        }
        return record;
    }
	
	/**
	 * Reads the group id, the name and a batch list from the root's children; each child of the
	 * list goes through parseItem, keeping document order.
	 */
	private UsageGroup parseProduct(Node recordNode)
	{
		UsageGroup product = new UsageGroup();
		NodeList propertyNodes = recordNode.getChildNodes();
		for (int i = 0; i < propertyNodes.getLength(); i += 1)
		{
			Node propertyNode = propertyNodes.item(i);
			if (StringDecoder.decode(new byte[] { }).equals(propertyNode.getNodeName()))
				product.setGroupId(Long.parseLong(propertyNode.getTextContent()));
			else if (StringDecoder.decode(new byte[] { }).equals(propertyNode.getNodeName()))
				product.setName(propertyNode.getTextContent());
			else if (StringDecoder.decode(new byte[] { }).equals(propertyNode.getNodeName()))
			{
				NodeList entryNodes = propertyNode.getChildNodes();
				for (int j = 0; j < entryNodes.getLength(); j += 1)
				{
					Node entryNode = entryNodes.item(j);
					product.getBatches().add(parseItem(entryNode));
				}
			}
		}
		return product;
	}
	
	/**
	 * Fills a batch from its id, label, total and an item list. Each item child becomes a
	 * UsageItem with a count and a name, added before its fields are read.
	 */
	private UsageBatch parseItem(Node entryNode)
	{
		UsageBatch entry = new UsageBatch();
		NodeList fieldNodes = entryNode.getChildNodes();
		for (int k = 0; k < fieldNodes.getLength(); k += 1)
		{
			Node fieldNode = fieldNodes.item(k);
			if (StringDecoder.decode(new byte[] { }).equals(fieldNode.getNodeName()))
				entry.setBatchId(Long.parseLong(fieldNode
					.getTextContent()));
			else if (StringDecoder.decode(new byte[] { })
					.equals(fieldNode.getNodeName()))
				entry.setLabel(fieldNode.getTextContent());
			else if (StringDecoder.decode(new byte[] { })
					.equals(fieldNode.getNodeName()))
				entry.setTotal(Long.parseLong(fieldNode.getTextContent()));
			else if (StringDecoder.decode(new byte[] { }).equals(fieldNode.getNodeName()))
			{
				NodeList charsetNodes = fieldNode.getChildNodes();
				for (int l = 0; l < charsetNodes.getLength(); l += 1)
				{
					Node charsetNode = charsetNodes.item(l);
					UsageItem entryChart = new UsageItem();
					entry.getItems().add(entryChart);
					NodeList chartFieldNodes = charsetNode.getChildNodes();
					for (int m = 0; m < chartFieldNodes.getLength(); m += 1)
					{
						Node chartFieldNode = chartFieldNodes.item(m);
						if (StringDecoder.decode(new byte[] { }).equals(chartFieldNode
								.getNodeName()))
							entryChart.setCount(Long.parseLong(chartFieldNode
								.getTextContent()));
						else if (StringDecoder.decode(new byte[] { }).equals(chartFieldNode
								.getNodeName()))
							entryChart.setName(chartFieldNode
								.getTextContent());
					}
				}
			}
		}
		return entry;
	}
	
	/**
	 * Each child of the root becomes one BillingRecord, added before its fields are parsed. Amount
	 * uses new BigDecimal so the text keeps its exact decimal value, and active uses
	 * Boolean.parseBoolean, which yields false for anything but a case-insensitive "true".
	 */
	private List<BillingRecord> parseEntries(Node entryNodes)
    {
        List<BillingRecord> entries = new ArrayList<BillingRecord>();
        NodeList propertyNodes = entryNodes.getChildNodes();
        for (int i = 0; i < propertyNodes.getLength(); i += 1)
        {
            Node entryNode = propertyNodes.item(i);
			BillingRecord entry = new BillingRecord(); 
			entries.add(entry);
            NodeList fieldNodes = entryNode.getChildNodes();
            for (int k = 0; k < fieldNodes.getLength(); k += 1)
            {
                Node fieldNode = fieldNodes.item(k);
                String fieldName = fieldNode.getNodeName();
                String fieldValue = fieldNode.getTextContent();
                if (StringDecoder.decode(new byte[] { })
                		.equals(fieldName))
					entry.setId(Long.parseLong(fieldValue));
				else if (StringDecoder.decode(new byte[] { })
                		.equals(fieldName))
					entry.setParentId(Long.parseLong(fieldValue)); 
				else if (StringDecoder.decode(new byte[] { }).equals(fieldName))
					entry.setAmount(new BigDecimal(fieldValue)); 
				else if (StringDecoder.decode(new byte[] { }).equals(fieldName))
					entry.setCurrency(fieldValue); 
				else if (StringDecoder.decode(new byte[] { })
                		.equals(fieldName))
					entry.setDescription(fieldValue); 
				else if (StringDecoder.decode(new byte[] { }).equals(fieldName))
					entry.setCode(fieldValue); 
				else if (StringDecoder.decode(new byte[] { }).equals(fieldName))
					entry.setActive(Boolean.parseBoolean(fieldValue));
            }
        }
        return entries;
    }
	
	/**
	 * Builds the submission payload from decoded fragments. Description, code and currency are
	 * written only when non-null. Id, parent id and active always go through String.valueOf, and
	 * the amount is formatted with Locale.US so the output does not follow the default locale's
	 * number conventions.
	 */
	private String serializeEntries(List<BillingRecord> entries)
	{
		StringBuilder builder = new StringBuilder();
		builder.append(StringDecoder.decode(new byte[] { })); builder.append(StringDecoder.decode(new byte[] { }));
		for (BillingRecord entry : entries)
		{
			builder.append(StringDecoder.decode(new byte[] { }));
			if (entry.getDescription() != null)
				builder.append(StringDecoder.decode(new byte[] { }) + entry.getDescription() + StringDecoder.decode(new byte[] { })); 
			builder.append(StringDecoder.decode(new byte[] { }) + String.valueOf(entry.getId()) + StringDecoder.decode(new byte[] { })); 
			if (entry.getCode() != null)
				builder.append(StringDecoder.decode(new byte[] { }) + entry.getCode() + StringDecoder.decode(new byte[] { })); 
			builder.append(StringDecoder.decode(new byte[] { }) + String.valueOf(entry.getParentId()) + StringDecoder.decode(new byte[] { })); 
			builder.append(StringDecoder.decode(new byte[] { }) + (entry.getAmount() == null ? StringDecoder.decode(new byte[] { }) : String.format(Locale.US, StringDecoder.decode(new byte[] { }), entry.getAmount())) + StringDecoder.decode(new byte[] { })); 
			builder.append(StringDecoder.decode(new byte[] { }) + String.valueOf(entry.getActive()) + StringDecoder.decode(new byte[] { })); 
			if (entry.getCurrency() != null)
				builder.append(StringDecoder.decode(new byte[] { }) + entry.getCurrency() + StringDecoder.decode(new byte[] { })); 
			builder.append(StringDecoder.decode(new byte[] { })); builder.append(StringDecoder.decode(new byte[] { }));
		}
		builder.append(StringDecoder.decode(new byte[] { }));
		return builder.toString();
    }
    
    /**
     * Gets product name by license key used to activate license.
     *
     * @return product name.
     */
    String getProductName() throws LicenseException, IOException
    {
    	// The licensed check uses the shared instance rather than this object; when it fails, the
    	// decoded default is returned without any request.
    	if (getPrimaryCode() != 1)
    		return StringDecoder.decode(new byte[0]);
		// After the first lookup the cached value is returned until activate clears it.
		if (cachedProductName != null)
			return cachedProductName;
    	String productName = StringDecoder.decode(new byte[0]);
    	List<ReportSection> records = requestRecords(productKey, this.productName);
		if (!isAcceptable(records))
		{
			// Assigning the field directly bypasses setInstance, so the outgoing manager gets no
			// background sync here.
			instance = new LicenseManager();
		} 
		else if (records != null && records.size() > 0
                && records.get(0).getEntries() != null)
		{
			// Each entry with a batch triggers a group lookup, and later qualifying names
			// overwrite earlier ones. Example: entries A and B with acceptable names return B's
			// name. Names ending with the decoded suffix are skipped.
			for (ReportEntry rec : records.get(0).getEntries())
				if (rec != null && rec.getBatch() != null)
				{
					UsageGroup info = fetchProduct(rec.getBatch().getTotal());
					if (!info.getName().endsWith(StringDecoder.decode(new byte[] { }))) productName = info.getName();
				}
		}
		// The default value is cached too, so an unmatched lookup is not retried until the next
		// activation.
		cachedProductName = productName;
		return productName;
    }

	private String cachedProductName = null;

    
}

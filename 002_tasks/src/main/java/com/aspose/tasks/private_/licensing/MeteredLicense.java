/*
 * Holds the process-wide metered licence and talks to a signed HTTP API for it. activate checks a
 * customer name and key by fetching product sections and installs this object as the shared
 * instance when the first section's title passes the test in isValidList. refresh drains the usage
 * totals gathered in UsageMeter and reports them as billing records, putting them back when the
 * report does not go through. getKey, getQuota and getBalance query the server again for the
 * instance in force. The UsageMeter timestamps and counters, which are guarded by its locks, carry
 * a one-day grace period and a retry limit across calls.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class MeteredLicense {
    /**
     * The licence in force, shared by all static queries; a fresh object starts with status 4096,
     * so checkStatus reports it inactive until activate succeeds.
     */
    private static MeteredLicense instance = new MeteredLicense();

    static MeteredLicense getInstance() {
        return instance;
    }

    /**
     * When a different licence is installed, the outgoing one first gets a chance to flush pending
     * usage. If it was active, that flush runs on a background thread. Passing the same object
     * again does nothing.
     */
    public static void setInstance(final MeteredLicense value) {
        if (instance != value) {
            if (instance != null) {
                instance.startRefresh();
            }
            instance = value;
        }
    }

    private String licenseName;
    private String licenseKey;
    /**
     * Only the value 256 counts as active in checkStatus; activate sets it and nothing else in
     * this class changes it.
     */
    private int status = 4096;
    private String serverUrl = StringDecoder.decode(new byte[]{});
    private String apiPath = StringDecoder.decode(new byte[]{});
    private String apiKey = StringDecoder.decode(new byte[]{});
    private String defaultHost = StringDecoder.decode(new byte[]{});
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms; it is the length of both the grace window after failed
     * calls and the window used in the retry limit.
     */
    private final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /**
     * The send-failure count must go above this, and more than a day must pass, before refresh
     * drops the licence.
     */
    private final int maxAttempts = 10;
    private final long retryIntervalMillis = DAY_MILLIS;

    /**
     * Picks one of two sets of endpoint, path and key strings according to UserAgent.traceEnabled.
     * The host used when the customer name matches no known prefix is replaced only in strict
     * mode.
     */
    public MeteredLicense() {
        if (UserAgent.traceEnabled) {
            serverUrl = StringDecoder.decode(new byte[]{});
            apiPath = StringDecoder.decode(new byte[]{});
            apiKey = StringDecoder.decode(new byte[]{});
        } else {
            serverUrl = StringDecoder.decode(new byte[]{});
            apiPath = StringDecoder.decode(new byte[]{});
            apiKey = StringDecoder.decode(new byte[]{});
        }
        if (UserAgent.strictMode) {
            defaultHost = StringDecoder.decode(new byte[]{});
        }
    }

    /**
     * checkStatus reads the static instance, not this object. When called from setInstance that is
     * still the outgoing licence, so the flush runs only if it was active. The work goes to a new
     * unnamed thread and any error there is swallowed by refreshQuietly.
     */
    public void startRefresh() {
        if (checkStatus() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshQuietly();
            }
        }).start();
    }

    /**
     * Returns true when the server confirms the customer and key, or when the server fails with
     * code 500 within a day of the first such failure. Null or empty arguments return false with
     * no request sent.
     */
    public boolean activate(final String customer, final String key) {
        boolean result = false;
        boolean assigned = false;
        try {
            if ((customer != null && key != null) && customer.length() != 0 && key.length() != 0) {
                // Null here means the server sent an empty response; isValidList then returns
                // false.
                List<ReportSection> sectionList = fetchProducts(customer, key);
                if (sectionList != null) {
                    if (sectionList.size() == 0) {
                    }
                }
                result = isValidList(sectionList);
                if (result) {
                    licenseName = customer;
                    licenseKey = key;
                    status = 256;
                    // Usage gathered before activation is flushed at once, on the calling thread,
                    // before this object replaces the shared instance.
                    refreshQuietly();
                    setInstance(this);
                }
                // Set whenever the request completed, valid or not, so the grace timestamp below
                // is cleared after any real answer from the server.
                assigned = true;
            }
        } catch (final LicenseException e) {
            // Grace rule: the first failure with code 500 stamps lastTrigger. Later 500 failures
            // activate without confirmation until more than a day has passed since that stamp. For
            // example, a first failure at 09:00 lets a retry at 20:00 succeed, but a retry at
            // 09:01 on the next day returns false.
            if (e.getCode() == 500) {
                boolean temp = false;
                UsageMeter.getInstance().triggerLock.lock();
                try {
                    if (UsageMeter.getInstance().lastTrigger == -1L) {
                        UsageMeter.getInstance().lastTrigger = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - UsageMeter.getInstance().lastTrigger > DAY_MILLIS) {
                        temp = true;
                    }
                } finally {
                    UsageMeter.getInstance().triggerLock.unlock();
                }
                if (!temp) {
                    licenseName = customer;
                    licenseKey = key;
                    status = 256;
                    setInstance(this);
                    result = true;
                }
            }
        } catch (final Exception ignored) {
        }
        if (assigned) {
            UsageMeter.getInstance().triggerLock.lock();
            try {
                UsageMeter.getInstance().lastTrigger = -1L;
            } finally {
                UsageMeter.getInstance().triggerLock.unlock();
            }
        }
        return result;
    }

    /**
     * Only the first section is tested: its title, lowercased, must contain one of three fixed
     * substrings. A null or empty list, or a null title, gives false.
     */
    private boolean isValidList(final List<ReportSection> sectionList) {
        boolean result = false;
        if (sectionList != null) {
            if (sectionList.size() > 0) {
                final String title = sectionList.get(0).getTitle();
                if (title != null) {
                    final String lowerCase = title.toLowerCase();
                    if ((lowerCase.indexOf(StringDecoder.decode(new byte[]{})) != -1)
                            || (lowerCase.indexOf(StringDecoder.decode(new byte[]{})) != -1)
                            || (lowerCase.indexOf(StringDecoder.decode(new byte[]{})) != -1)) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a request for the product sections of the given customer and key, signed by
     * HmacSigner with this licence's endpoint and API key, and parses each child of the answer's
     * root into a ReportSection.
     */
    private List<ReportSection> fetchProducts(final String userName, final String userKey) throws Exception {
        final ApiClient client = ApiClient.create(new HmacSigner(serverUrl, apiPath), apiKey, false);
        String template = StringDecoder.decode(new byte[]{}).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final String path = StringDecoder.decode(new byte[]{});
        final Map<String, String> parameters = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        // The host written into the request depends on the lowercased customer name. The first
        // matching prefix wins, and the default host is used when no prefix matches.
        String host = defaultHost;
        final String userNameLower = userName.toLowerCase();
        if (userNameLower.startsWith(StringDecoder.decode(new byte[]{}))) {
            host = StringDecoder.decode(new byte[]{});
        } else if (userNameLower.startsWith(StringDecoder.decode(new byte[]{}))) {
            host = StringDecoder.decode(new byte[]{});
        } else if (userNameLower.startsWith(StringDecoder.decode(new byte[]{}))) {
            host = StringDecoder.decode(new byte[]{});
        } else if (userNameLower.startsWith(StringDecoder.decode(new byte[]{}))) {
            host = StringDecoder.decode(new byte[]{});
        }
        // orEmpty is applied to host, name and key before they are substituted into the request
        // template.
        template = template.replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(host))
                .replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(userName))
                .replace(StringDecoder.decode(new byte[]{}), ApiClient.orEmpty(userKey))
                .replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final String payload = template;
        final String responseXml = client.execute(payload, path, parameters, null, headers);
        // An empty or missing answer gives null rather than an empty list, so callers must handle
        // both.
        if (responseXml == null || responseXml.length() == 0) {
            return null;
        }
        try {
            final StringReader stringReader = new StringReader(responseXml);
            final InputSource inputSource = new InputSource(stringReader);
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // Secure processing makes the JAXP parser enforce its limits on entity expansion and
            // similar features while reading the server's XML.
            documentBuilderFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            final Document document = documentBuilder.parse(inputSource);
            final Element documentElement = document.getDocumentElement();
            final List<ReportSection> list = new ArrayList<>();
            if (documentElement != null) {
                final NodeList node = documentElement.getChildNodes();
                // Every child node is parsed, text nodes included. A text node has no children, so
                // it yields a ReportSection with no id or title.
                for (int i = 0; i < node.getLength(); i++) {
                    final ReportSection product = parseProduct(node.item(i));
                    list.add(product);
                }
            }
            return list;
        } catch (final Exception ee) {
            // Parse failures, including NumberFormatException from numeric fields, become
            // LicenseException 1006 carrying the raw response text.
            throw new LicenseException(1006, new String[]{responseXml},
                    StringDecoder.decode(new byte[]{}) + ee.getMessage(), ee);
        }
    }

    /**
     * Returns 1 only when an instance exists and its status is 256; a null instance or any other
     * status gives 0.
     */
    static int checkStatus() {
        boolean check = instance == null || instance.status != 256;
        int tmp = check ? 0 : 1;
        return tmp == 0 ? 0 : 1;
    }

    /**
     * Loads the catalog group with the given id. Null comes back when the server answers nothing,
     * and an empty UsageGroup when the root element is missing.
     */
    private UsageGroup fetchCatalog(final Long groupId) throws Exception {
        return fetchDocument(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), groupId, documentElement -> {
            UsageGroup usageGroup = null;
            if (documentElement != null) {
                usageGroup = parseCatalog(documentElement);
            }
            return usageGroup;
        });
    }

    /**
     * Sends the request that the template and path name (the id filled in), and hands the answer's root element to the
     * parser; null when the server answers nothing.
     */
    private <T> T fetchDocument(String template, final String path, final Long id,
            final Function<Element, T> parser) throws Exception {
        final ApiClient client = ApiClient.create(new HmacSigner(serverUrl, apiPath), apiKey, false);
        template = template.replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final Map<String, String> parameters = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        // With a null id the id placeholder stays in the template text; only the final replaceAll
        // pass touches it.
        if (id != null) {
            template = template.replace(StringDecoder.decode(new byte[]{}), ApiClient.longToString(id));
        }
        template = template.replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final String payload = template;
        final String responseXml = client.execute(payload, path, parameters, null, headers);
        if (responseXml == null || responseXml.length() == 0) {
            return null;
        }
        try {
            final StringReader stringReader = new StringReader(responseXml);
            final InputSource inputSource = new InputSource(stringReader);
            final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            documentBuilderFactory.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            final DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            final Document document = documentBuilder.parse(inputSource);
            final Element documentElement = document.getDocumentElement();
            return parser.apply(documentElement);
        } catch (final Exception ee) {
            throw new LicenseException(1006, new String[]{responseXml},
                    StringDecoder.decode(new byte[]{}) + ee.getMessage(), ee);
        }
    }

    /**
     * The product name of the metered licence in force, read from the server's catalog; empty without one.
     */
    public static String getKey() throws Exception {
        // The instance is read once, so the rest of the method keeps using the same object even if
        // another thread installs a different licence meanwhile.
        final MeteredLicense license = instance;
        if (checkStatus() == 0) {
            return StringDecoder.decode(new byte[0]);
        }
        String result = StringDecoder.decode(new byte[0]);
        // Each call queries the server again; nothing is cached between calls.
        final List<ReportSection> productList = license.fetchProducts(license.licenseName, license.licenseKey);
        if (!license.isValidList(productList)) {
            // When the server no longer confirms the licence, it is replaced by an inactive one,
            // and an empty string is returned.
            setInstance(new MeteredLicense());
        } else {
            // The catalog is looked up by each entry's batch total. The last catalog whose name
            // lacks a fixed suffix supplies the result, so later entries override earlier ones.
            for (final ReportEntry entry : productList.get(0).getEntries()) {
                if (entry.getBatch() == null) {
                    continue;
                }
                final UsageGroup catalog = license.fetchCatalog(entry.getBatch().getTotal());
                if (catalog != null && !catalog.getName().endsWith(StringDecoder.decode(new byte[]{}))) {
                    result = catalog.getName();
                }
            }
        }
        return result;
    }

    /**
     * The consumption credit the server holds for the metered licence in force.
     */
    public static BigDecimal getQuota() throws Exception {
        // Quota and balance differ only in which record code readBalance looks for.
        return instance.readBalance(StringDecoder.decode(new byte[]{}));
    }

    /**
     * The consumed quantity the server holds for the metered licence in force.
     */
    public static BigDecimal getBalance() throws Exception {
        return instance.readBalance(StringDecoder.decode(new byte[]{}));
    }

    /**
     * Returns the amount of the first record whose code equals the argument, or zero when no
     * record matches or there are no records. An empty product list, and any network or parse
     * failure, end as IllegalStateException carrying only the original message.
     */
    private BigDecimal readBalance(final String code) {
        if (licenseName == null || licenseKey == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}));
        }
        BigDecimal balance = BigDecimal.ZERO;
        try {
            final List<ReportSection> productList = fetchProducts(licenseName, licenseKey);
            if (productList == null || productList.size() <= 0) {
                // This exception is thrown inside the try, so the catch below wraps it again with
                // the same message.
                throw new IllegalStateException(StringDecoder.decode(new byte[]{}));
            }
            final List<BillingRecord> records = fetchRecords(productList.get(0).getSectionId());
            if (records == null || records.size() <= 0) {
                return balance;
            }
            for (final BillingRecord record : records) {
                if (code.equals(record.getCode())) {
                    balance = record.getAmount();
                    break;
                }
            }
            return balance;
        } catch (final Exception e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Loads the billing records of one section, one record per child node of the answer's root; a
     * missing root gives an empty list.
     */
    private List<BillingRecord> fetchRecords(final Long sectionId) throws Exception {
        return fetchDocument(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), sectionId, documentElement -> {
            final List<BillingRecord> list = new ArrayList<>();
            if (documentElement != null) {
                final NodeList node = documentElement.getChildNodes();
                for (int i = 0; i < node.getLength(); i++) {
                    list.add(parseRecord(node.item(i)));
                }
            }
            return list;
        });
    }

    /**
     * Sends the usage drained from UsageMeter as billing records for the first product section.
     * The totals are added back when they could not be reported, and failures are counted toward
     * dropping the licence. Does nothing without a name and key, or when both drained totals are
     * zero.
     */
    void refresh() {
        if (licenseName != null && licenseKey != null) {
            final BigDecimal amount = UsageMeter.getInstance().drainAmount();
            final long units = UsageMeter.getInstance().drainUnits();
            // BigDecimal.equals also compares scale, so an amount such as 0.00 is not equal to
            // ZERO and still goes on to the request. A report is then built only if units are
            // positive.
            if (!amount.equals(BigDecimal.ZERO) || units != 0) {
                boolean rollback = true;
                boolean error = false;
                boolean triggered = false;
                try {
                    final List<ReportSection> productList = fetchProducts(licenseName, licenseKey);
                    if (!isValidList(productList)) {
                        // An unconfirmed licence is replaced at once. The return skips the
                        // add-back and the counter steps below, so the drained totals are not
                        // restored.
                        setInstance(new MeteredLicense());
                        return;
                    }
                    if (productList != null) {
                        if (productList.size() > 0) {
                            if (productList.get(0).getEntries() != null) {
                                if (productList.get(0).getEntries().size() > 0) {
                                    if (productList.get(0).getEntries().get(0).getBatch() != null) {
                                        UsageBatch batch = productList.get(0).getEntries().get(0).getBatch();
                                        // The entry's batch carries only ids, so its full item
                                        // list is taken from the catalog batch with the same batch
                                        // id. When no catalog batch matches, the entry's own batch
                                        // is used.
                                        final UsageGroup catalog = fetchCatalog(batch.getTotal());
                                        if (catalog != null) {
                                            for (final UsageBatch billingPlan : catalog.getBatches()) {
                                                if (billingPlan.getBatchId().longValue() == batch.getBatchId().longValue()) {
                                                    batch = billingPlan;
                                                    break;
                                                }
                                            }
                                        }
                                        final List<UsageItem> itemList = new ArrayList<UsageItem>();
                                        // Keeps the items whose name equals the amount item name
                                        // when the amount is positive, and those whose name equals
                                        // the units item name when units are positive. For
                                        // example, an amount of 2.5 with zero units keeps only the
                                        // amount items.
                                        for (final UsageItem item : batch.getItems()) {
                                            if (amount.compareTo(BigDecimal.ZERO) > 0
                                                    && item.getName().equals(StringDecoder.decode(new byte[]{}))) {
                                                itemList.add(item);
                                            } else if (units > 0 && item.getName().equals(StringDecoder.decode(new byte[]{}))) {
                                                itemList.add(item);
                                            }
                                        }
                                        if (itemList != null && itemList.size() > 0) {
                                            if (amount.compareTo(BigDecimal.ZERO) > 0 || units > 0) {
                                                final List<BillingRecord> recordList = new ArrayList<>();
                                                for (final UsageItem item2 : itemList) {
                                                    if (item2.getName().equals(StringDecoder.decode(new byte[]{}))) {
                                                        final BillingRecord record = new BillingRecord();
                                                        // The item's count becomes the record's parent id,
                                                        // and the section id becomes the record id.
                                                        record.setParentId(item2.getCount());
                                                        record.setAmount(amount);
                                                        record.setId(productList.get(0).getSectionId());
                                                        record.setActive(true);
                                                        recordList.add(record);
                                                    } else if (item2.getName().equals(StringDecoder.decode(new byte[]{}))) {
                                                        final BillingRecord record = new BillingRecord();
                                                        record.setParentId(item2.getCount());
                                                        record.setAmount(new BigDecimal(units));
                                                        record.setId(productList.get(0).getSectionId());
                                                        record.setActive(true);
                                                        recordList.add(record);
                                                    }
                                                }
                                                try {
                                                    // A failed report counts as an error but still lets
                                                    // triggered be set, because the product request
                                                    // itself got through.
                                                    reportUsage(productList.get(0).getSectionId(), recordList);
                                                    rollback = false;
                                                } catch (final Exception ignored) {
                                                    error = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached even when the product has no entry or batch; rollback is still true
                    // then, so the drained totals go back into the meter.
                    triggered = true;
                } catch (final LicenseException e) {
                    // Same one-day grace rule as in activate. A 500 failure inside the window is
                    // neither an error nor a trigger, so the grace stamp is kept.
                    if (e.getCode() == 500) {
                        boolean temp = false;
                        UsageMeter.getInstance().triggerLock.lock();
                        try {
                            if (UsageMeter.getInstance().lastTrigger == -1L) {
                                UsageMeter.getInstance().lastTrigger = System.currentTimeMillis();
                            }
                            if (System.currentTimeMillis() - UsageMeter.getInstance().lastTrigger > DAY_MILLIS) {
                                temp = true;
                            }
                        } finally {
                            UsageMeter.getInstance().triggerLock.unlock();
                        }
                        if (temp) {
                            error = true;
                        }
                    } else {
                        error = true;
                    }
                } catch (final Exception ignored) {
                    error = true;
                }
                // Totals go back into the meter unless reportUsage returned without throwing, so
                // they are included in the next refresh.
                if (rollback) {
                    UsageMeter.getInstance().addAmount(amount, false);
                    UsageMeter.getInstance().addUnits(units, false);
                }
                // The licence is dropped only when both limits are passed: more than a day since
                // the first failure and more than ten failures. For example, the 11th failure 25
                // hours after the first replaces the instance, while the 11th after 20 hours does
                // not.
                if (error) {
                    UsageMeter.getInstance().sendLock.lock();
                    try {
                        if (UsageMeter.getInstance().lastSent == -1L) {
                            UsageMeter.getInstance().lastSent = System.currentTimeMillis();
                        }
                        UsageMeter.getInstance().sendCount++;
                        if (System.currentTimeMillis() - UsageMeter.getInstance().lastSent > DAY_MILLIS
                                && UsageMeter.getInstance().sendCount > maxAttempts) {
                            setInstance(new MeteredLicense());
                        }
                    } finally {
                        UsageMeter.getInstance().sendLock.unlock();
                    }
                } else {
                    // Any run without an error, including one with nothing reportable, clears the
                    // failure count and its timestamp.
                    UsageMeter.getInstance().sendLock.lock();
                    try {
                        UsageMeter.getInstance().lastSent = -1L;
                        UsageMeter.getInstance().sendCount = 0;
                    } finally {
                        UsageMeter.getInstance().sendLock.unlock();
                    }
                }
                if (triggered) {
                    UsageMeter.getInstance().triggerLock.lock();
                    try {
                        UsageMeter.getInstance().lastTrigger = -1L;
                    } finally {
                        UsageMeter.getInstance().triggerLock.unlock();
                    }
                }
            }
        }
    }

    /**
     * Catches every Throwable from refresh, Errors included, so the background thread and activate
     * never see a failure from it.
     */
    private void refreshQuietly() {
        try {
            refresh();
        } catch (final Throwable ignored) {
        }
    }

    /**
     * Posts the records for one section; the body comes from buildRequestXml and the server's
     * answer is not read.
     */
    private void reportUsage(final Long sectionId, final List<BillingRecord> recordList) throws Exception {
        final ApiClient client = ApiClient.create(new HmacSigner(serverUrl, apiPath), apiKey, false);
        String template = StringDecoder.decode(new byte[]{}).replace(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}))
                .replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final String path = StringDecoder.decode(new byte[]{});
        final Map<String, String> parameters = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        template = template.replace(StringDecoder.decode(new byte[]{}), ApiClient.longToString(sectionId)).replaceAll(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[0]));
        final String payload = template;
        final String postData = buildRequestXml(recordList);
        client.execute(payload, path, parameters, postData, headers);
    }

    /**
     * Reads one product section from its child elements by name. Each child of the entry list,
     * text nodes included, adds a ReportEntry, whose id and batch are filled only from matching
     * children. Non-numeric ids throw NumberFormatException.
     */
    private ReportSection parseProduct(final Node node) {
        final ReportSection product = new ReportSection();
        final NodeList productNode = node.getChildNodes();
        for (int i = 0; i < productNode.getLength(); i++) {
            final Node child = productNode.item(i);
            if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                final NodeList entryNode = child.getChildNodes();
                for (int j = 0; j < entryNode.getLength(); j++) {
                    final Node node2 = entryNode.item(j);
                    final ReportEntry entry = new ReportEntry();
                    product.getEntries().add(entry);
                    final NodeList entryChildNode = node2.getChildNodes();
                    for (int k = 0; k < entryChildNode.getLength(); k++) {
                        final Node entryChild = entryChildNode.item(k);
                        if (entryChild.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            entry.setEntryId(Long.parseLong(entryChild.getTextContent()));
                        } else if (entryChild.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            final UsageBatch batchInstance = parsePlan(entryChild);
                            entry.setBatch(batchInstance);
                        }
                    }
                }
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                product.setSectionId(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                product.setTitle(child.getTextContent());
            }
        }
        return product;
    }

    /**
     * Fills the amount and the code from matching children; an amount that is not a valid decimal
     * throws NumberFormatException.
     */
    private BillingRecord parseRecord(final Node node) {
        final BillingRecord record = new BillingRecord();
        final NodeList recordNode = node.getChildNodes();
        for (int i = 0; i < recordNode.getLength(); i++) {
            final Node child = recordNode.item(i);
            if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                record.setAmount(new BigDecimal(child.getTextContent()));
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                record.setCode(child.getTextContent());
            }
        }
        return record;
    }

    /**
     * Reads the group id, the name and one UsageBatch per child of the batch list; unmatched
     * children are skipped.
     */
    private UsageGroup parseCatalog(final Node node) {
        final UsageGroup catalog = new UsageGroup();
        final NodeList productNode = node.getChildNodes();
        for (int i = 0; i < productNode.getLength(); i++) {
            final Node child = productNode.item(i);
            if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                catalog.setGroupId(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                catalog.setName(child.getTextContent());
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                final NodeList batchNode = child.getChildNodes();
                for (int j = 0; j < batchNode.getLength(); j++) {
                    final Node node2 = batchNode.item(j);
                    catalog.getBatches().add(parsePlan(node2));
                }
            }
        }
        return catalog;
    }

    /**
     * Reads the batch id, label and total, and one UsageItem per child of the item list. Each item
     * takes its count and name from its own children, and a non-numeric count throws
     * NumberFormatException.
     */
    private UsageBatch parsePlan(final Node node) {
        final UsageBatch billingPlan = new UsageBatch();
        final NodeList spNode = node.getChildNodes();
        for (int j = 0; j < spNode.getLength(); j++) {
            final Node child = spNode.item(j);
            if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                billingPlan.setBatchId(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                billingPlan.setLabel(child.getTextContent());
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                billingPlan.setTotal(Long.parseLong(child.getTextContent()));
            } else if (child.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                final NodeList spNodeItem = child.getChildNodes();
                for (int k = 0; k < spNodeItem.getLength(); k++) {
                    final Node node2 = spNodeItem.item(k);
                    final UsageItem item = new UsageItem();
                    billingPlan.getItems().add(item);
                    final NodeList spNodeItemChild = node2.getChildNodes();
                    for (int m = 0; m < spNodeItemChild.getLength(); m++) {
                        final Node spNodeItemChildItem = spNodeItemChild.item(m);
                        if (spNodeItemChildItem.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            item.setCount(Long.parseLong(spNodeItemChildItem.getTextContent()));
                        } else if (spNodeItemChildItem.getNodeName().equals(StringDecoder.decode(new byte[]{}))) {
                            item.setName(spNodeItemChildItem.getTextContent());
                        }
                    }
                }
            }
        }
        return billingPlan;
    }

    /**
     * Writes a fixed header, then one element per record, then a closing part. Description,
     * currency and code are written only when set. Active, parent id and id are always written, a
     * null id appearing as the text null.
     */
    private String buildRequestXml(final List<BillingRecord> recordList) {
        final StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}));
        builder.append(StringDecoder.decode(new byte[]{}));
        for (final BillingRecord record : recordList) {
            builder.append(StringDecoder.decode(new byte[]{}));
            if (record.getDescription() != null) {
                builder.append(StringDecoder.decode(new byte[]{}) + record.getDescription() + StringDecoder.decode(new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}) + record.getActive() + StringDecoder.decode(new byte[]{}));
            if (record.getCurrency() != null) {
                builder.append(StringDecoder.decode(new byte[]{}) + record.getCurrency() + StringDecoder.decode(new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getParentId()) + StringDecoder.decode(new byte[]{}));
            // Formatting under Locale.US keeps the output independent of the JVM's default locale;
            // a null amount is written as a fixed fallback text.
            final String amount = record.getAmount() == null ? StringDecoder.decode(new byte[]{})
                    : String.format(Locale.US, StringDecoder.decode(new byte[]{}), record.getAmount());
            builder.append(StringDecoder.decode(new byte[]{}) + amount + StringDecoder.decode(new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}) + String.valueOf(record.getId()) + StringDecoder.decode(new byte[]{}));
            if (record.getCode() != null) {
                builder.append(StringDecoder.decode(new byte[]{}) + record.getCode() + StringDecoder.decode(new byte[]{}));
            }
            builder.append(StringDecoder.decode(new byte[]{}));
            builder.append(StringDecoder.decode(new byte[]{}));
        }
        builder.append(StringDecoder.decode(new byte[]{}));
        return builder.toString();
    }
}

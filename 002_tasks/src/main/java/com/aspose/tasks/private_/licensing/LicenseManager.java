/*
 * Holds a process-wide license manager that checks a username and password against a remote
 * service through RequestClient, parses the service's XML replies into product, catalog and
 * transaction objects, and reports cached usage back. activate stores the credentials and marks
 * the manager licensed (rating 256) when the reply is valid, or during a 24-hour grace window
 * while the service answers with code 500, then installs it as the static instance. refreshLicense
 * runs synchronously from activate, or on a background thread from scheduleRefresh. It turns the
 * balance and time cached in LicenseState into pending transaction records and posts them. The
 * timers and counters for the grace window and for repeated refresh failures live in LicenseState
 * under its startLock and retryLock, and enough failures replace the instance with a fresh
 * unlicensed manager.
 */
package com.aspose.tasks.private_.licensing;

import com.aspose.tasks.StringDecoder;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Final and package-private, so only code in this package reaches the shared instance; credentials
 * and ratings are per instance, while grace and retry bookkeeping is shared through
 * LicenseState.getInstance().
 */
final class LicenseManager {
    /**
     * Eagerly created unlicensed manager (licenseRating 4096), so getInstance returns non-null
     * until setInstance is given null.
     */
    private static LicenseManager instance = new LicenseManager();

    static LicenseManager getInstance() {
        return instance;
    }

    /**
     * The outgoing manager is asked to flush its cached usage first. scheduleRefresh runs while
     * the static field still points to it, so getLicenseStatus reflects the old manager and a
     * background refresh starts only if that one was licensed. Passing the current instance again
     * does nothing.
     */
    static void setInstance(LicenseManager newManager) {
        if (instance != newManager) {
            if (instance != null)
                instance.scheduleRefresh();
            instance = newManager;
        }
    }

    /**
     * Field initializers have already run before this body, so both ratings start at 4096 and
     * defaultPrefix holds its default; the flag then picks the one host, path and client key set
     * used by every request this manager sends.
     */
    public LicenseManager() {
        if (BuildFlags.useAlternateEndpoint) {
            verificationHost = StringDecoder.decode(new byte[] { });
            endpointPath = StringDecoder.decode(new byte[] { });
            clientKey = StringDecoder.decode(new byte[] { });
        } else {
            verificationHost = StringDecoder.decode(new byte[] { });
            endpointPath = StringDecoder.decode(new byte[] { });
            clientKey = StringDecoder.decode(new byte[] { });
        }
        // Only this flag replaces the prefix set by the field initializer.
        if (BuildFlags.useCustomToken) {
            defaultPrefix = StringDecoder.decode(new byte[] { });
        }
    }

    /**
     * Runs the refresh on a new thread so the caller does not wait on network calls. Nothing
     * starts when getLicenseStatus returns 0, meaning the current static instance is not licensed.
     * Errors end inside refreshSafely.
     */
    public void scheduleRefresh() {
        if (getLicenseStatus() == 0) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshSafely();
            }
        }).start();
    }

    /**
     * Returns true when the service confirms the credentials, or when it fails with code 500
     * inside the grace window. Returns false for empty credentials, an unrecognized reply, any
     * other failure, or a 500 after the window.
     */
    boolean activate(String username, String password) {
        // Drops any memoized product name so getProductName queries again under the new
        // credentials.
        cachedResult = null;
        boolean activated = false;
        boolean initAvailable = false;
        try {
            // Empty credentials return before any request and before initAvailable is set, so the
            // grace timer is left as it was.
            if (username == null || password == null || username.length() == 0 || password.length() == 0) {
                return false;
            }
            List<ProductResponse> param = getResults(username, password);
            if (param != null && param.size() == 0) {
            }

            // Only the first entry's name decides validity; see isValidResponse.
            boolean confirmed = isValidResponse(param);
            if (confirmed) {
                // Credentials are stored before refreshSafely because refreshLicense returns at
                // once while licenseName or licensePassword is null.
                licenseName = username;
                licensePassword = password;
                licenseRating = 256;
                // Runs the refresh synchronously on this thread, before this manager becomes the
                // static instance, so cached usage is reported under these credentials.
                refreshSafely();
                // cacheRating reaches 256 only after that refresh returns, so getCacheStatus
                // reports 0 for this manager while the refresh runs.
                cacheRating = 256;
                // Installing this manager makes the previous instance, if licensed, schedule its
                // own refresh.
                setInstance(this);
            }
            activated = confirmed;
            // Marks that the service answered and its reply was judged, valid or not, so the grace
            // timer is reset below.
            initAvailable = true;
        } catch (ServiceException e) {
            // Code 500 starts or continues the grace window. The first such failure records
            // startPoint, and credentials are accepted unverified until cacheDuration (24 hours)
            // has passed since then. Example: a first 500 at 10:00 sets startPoint; a 500 at 09:00
            // the next day is accepted, while one at 10:01 the next day is not.
            if (e.getCode() == 500) {
                boolean gracePeriodExpired = false;
                LicenseState.getInstance().startLock.lock();
                try {
                    // -1 is the sentinel for no open window; checking and setting it under
                    // startLock lets only one caller open the window.
                    if (LicenseState.getInstance().startPoint == -1) {
                        LicenseState.getInstance().startPoint = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - LicenseState.getInstance().startPoint > cacheDuration) {
                        gracePeriodExpired = true;
                    }
                } finally {
                    LicenseState.getInstance().startLock.unlock();
                }
                if (!gracePeriodExpired) {
                    licenseName = username;
                    licensePassword = password;
                    licenseRating = 256;
                    // Grace acceptance sets both ratings but skips refreshSafely.
                    cacheRating = 256;
                    setInstance(this);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        // Reached after a judged reply or after a failure that was not accepted; only the former
        // clears startPoint, so a later 500 opens a fresh 24-hour window.
        if (initAvailable) {
            LicenseState.getInstance().startLock.lock();
            try {
                LicenseState.getInstance().startPoint = -1;
            } finally {
                LicenseState.getInstance().startLock.unlock();
            }
        }
        return activated;
    }

    /**
     * Valid only when the first entry's name, lowercased with the default locale, contains any of
     * three decoded markers; a null or empty list or a null name gives false.
     */
    private boolean isValidResponse(List<ProductResponse> param) {
        boolean isValid = false;

        if (param != null && param.size() > 0) {
            String name = param.get(0).getName();
            if (name != null) {
                name = name.toLowerCase();
                if (name.contains(StringDecoder.decode(new byte[] { }))
                        || name.contains(StringDecoder.decode(new byte[] { }))
                        || name.contains(StringDecoder.decode(new byte[] { }))) {
                    isValid = true;
                }
            }
        }
        return isValid;
    }

    /**
     * Sends the credential lookup and returns one ProductResponse per child node of the reply's
     * root, in document order, passing every child node to parseProduct whatever its type. Returns
     * null for a null or empty reply.
     */
    private List<ProductResponse> getResults(String userName, String password) {
        RequestClient requestClient = RequestClient.create(new ServerEndpoint(verificationHost, endpointPath), clientKey, false);
        // The request path comes from a decoded template whose placeholders are replaced in a
        // fixed order; replaceAll treats its first argument as a regular expression, unlike
        // replace.
        String search = StringDecoder.decode(new byte[] { })
                .replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        String method = StringDecoder.decode(new byte[] { });
        HashMap<String, String> responseHeader = new HashMap<String, String>();
        HashMap<String, String> requestHeader = new HashMap<String, String>();
        // The lowercased username minus its last 32 characters (see stripTimestamp) fills one
        // placeholder; the unmodified username and the password fill others, each through
        // RequestClient.encodeValue.
        String encodedUserName = stripTimestamp(userName.toLowerCase());
        search = search.replace(StringDecoder.decode(new byte[] { }), RequestClient.encodeValue(encodedUserName))
                .replace(StringDecoder.decode(new byte[] { }), RequestClient.encodeValue(userName))
                .replace(StringDecoder.decode(new byte[] { }), RequestClient.encodeValue(password))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));
        // Fresh header maps are passed in, and the body argument is null for this lookup.
        String jsonResponse = requestClient.send(search, method, responseHeader, null, requestHeader);
        if (jsonResponse == null || jsonResponse.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(jsonResponse);
            InputSource is = new InputSource(stringReader);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Secure processing makes the JAXP parser enforce its processing limits, such as on
            // entity expansion, while reading the reply.
            dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);

            Element result = doc.getDocumentElement();
            List<ProductResponse> response = new ArrayList<ProductResponse>();

            if (result != null) {
                NodeList products = result.getChildNodes();
                for (int index1 = 0; index1 < products.getLength(); ++index1) {
                    ProductResponse product = parseProduct(products.item(index1));
                    response.add(product);
                }
            }
            return response;

        } catch (Exception e) {
            // Any parse or conversion error, including a NumberFormatException from parseProduct,
            // becomes ServiceException 1006 carrying the raw reply and the cause's message.
            // Callers handle it as a failure other than 500.
            throw new ServiceException(1006, jsonResponse + StringDecoder.decode(new byte[] { })
                    + e.getMessage());
        }
    }

    // Drops the last 32 characters; short or empty input falls back to the default prefix.
    private String stripTimestamp(String input) {
        if (input == null || input.isEmpty()) {
            return defaultPrefix;
        }
        // Example: a 40-character input keeps its first 8 characters; exactly 32 characters gives
        // 0 and the default prefix.
        int length = input.length() - 32;
        if (length <= 0) {
            return defaultPrefix;
        }
        return input.substring(0, length);
    }

    /**
     * Returns 1 when the static instance exists and has licenseRating 256, and 0 otherwise; the
     * inner ternary computes the opposite flag and the outer one inverts it.
     */
    static int getLicenseStatus() {
        return ((instance == null || instance.licenseRating != 256) ? 1
                : 0) == 0 ? 1
                        : 0;
    }

    /**
     * Same test applied to cacheRating, which activate raises to 256 only after its synchronous
     * refresh.
     */
    static int getCacheStatus() {
        return ((instance == null || instance.cacheRating != 256) ? 1
                : 0) == 0 ? 1
                        : 0;
    }

    /**
     * @return Current account balance. Throws exception if failed to get
     *         balance, e.g. because of network failure
     * @throws Exception
     */
    BigDecimal getBalance() throws Exception {
        // Credentials are set only by activate, so an unactivated manager throws here before any
        // request.
        if (licenseName == null || licensePassword == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
        }
        BigDecimal balance = BigDecimal.ZERO;
        try {
            // The service is queried again on every call; no result is kept.
            List<ProductResponse> param = getResults(licenseName, licensePassword);
            if (param == null || param.size() <= 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
            }
            // Transactions are looked up for the first product's group id; a null or empty list
            // yields zero.
            List<TransactionRecord> results = getTransactions(param.get(0).getGroupId());
            if (results == null || results.size() <= 0) {
                return balance;
            }
            // The first record whose status equals the decoded marker gives the balance. Later
            // matches are ignored, and with no match the result stays zero.
            for (TransactionRecord record : results) {
                if (StringDecoder.decode(new byte[] { }).equals(record.getStatus())) {
                    balance = record.getAmount();
                    break;
                }
            }
            return balance;

        } catch (Exception e) {
            // Every Exception, including the IllegalStateException thrown above and
            // ServiceException 1006, is rethrown as IllegalStateException with only its message
            // and no cause attached.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * @return Current account balance, or 0 if no matching transaction is
     *         found. Throws IllegalStateException if failed to get balance
     */
    BigDecimal getBalanceOrZero() {
        if (licenseName == null || licensePassword == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
        }
        BigDecimal balance = BigDecimal.ZERO;
        try {
            // Same sequence as getBalance: a credential lookup, then transactions for the first
            // product's group, then the amount of the first record with the decoded status.
            List<ProductResponse> param = getResults(licenseName, licensePassword);
            if (param == null || param.size() <= 0) {
                throw new IllegalStateException(StringDecoder.decode(new byte[] { }));
            }
            List<TransactionRecord> results = getTransactions(param.get(0).getGroupId());
            if (results == null || results.size() <= 0) {
                return balance;
            }
            for (TransactionRecord record : results) {
                if (StringDecoder.decode(new byte[] { }).equals(record.getStatus())) {
                    balance = record.getAmount();
                    break;
                }
            }
            return balance;

        } catch (Exception e) {
            // As in getBalance, failures surface as IllegalStateException carrying only the
            // message.
            throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Fetches one group's transactions and parses them with parseTransactions. Returns null for an
     * empty reply, and an empty list when the parsed document has no root.
     */
    private List<TransactionRecord> getTransactions(Long groupId) throws ServiceException {
        RequestClient requestClient = RequestClient.create(new ServerEndpoint(verificationHost, endpointPath), clientKey, false);
        String search = StringDecoder.decode(new byte[] { })
                .replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

        String method = StringDecoder.decode(new byte[] { });
        HashMap<String, String> responseHeader = new HashMap<String, String>();
        HashMap<String, String> requestHeader = new HashMap<String, String>();
        // With a null group id the placeholder stays in the path unreplaced.
        if (groupId != null) {
            search = search.replace(StringDecoder.decode(new byte[] { }), RequestClient.encodeLong(groupId));
        }
        // The last replaceAll runs after the group id has been substituted, so it applies to the
        // inserted value as well.
        String jsonResponse = requestClient.send(
                search.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })), method,
                responseHeader, null, requestHeader);
        if (jsonResponse == null || jsonResponse.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(jsonResponse);
            InputSource is = new InputSource(stringReader);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);

            Element result = doc.getDocumentElement();
            List<TransactionRecord> response = null;
            if (result != null) {
                response = parseTransactions(result);
            } else {
                response = new ArrayList<TransactionRecord>();
            }
            return response;

        } catch (Exception e) {
            throw new ServiceException(1006, jsonResponse + StringDecoder.decode(new byte[] { })
                    + e.getMessage());
        }
    }

    /**
     * Fetches one catalog (id, name, and its products with features) by group id. refreshLicense
     * uses it to find a full product definition, and getProductName reads its name. Returns null
     * for an empty reply or a missing root.
     */
    private ProductCatalog getCatalog(Long groupId) throws ServiceException {
        RequestClient requestClient = RequestClient.create(new ServerEndpoint(verificationHost, endpointPath), clientKey, false);
        String search = StringDecoder.decode(new byte[] { })
                .replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

        String method = StringDecoder.decode(new byte[] { });
        HashMap<String, String> responseHeader = new HashMap<String, String>();
        HashMap<String, String> requestHeader = new HashMap<String, String>();
        if (groupId != null) {
            search = search.replace(StringDecoder.decode(new byte[] { }),
                    RequestClient.encodeLong(groupId));
        }
        String jsonResponse = requestClient.send(
                search.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { })), method,
                responseHeader, null, requestHeader);
        if (jsonResponse == null || jsonResponse.length() == 0) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(jsonResponse);
            InputSource is = new InputSource(stringReader);

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(is);

            Element result = doc.getDocumentElement();
            ProductCatalog response = null;
            if (result != null) {
                response = parseCatalog(result);
            }
            return response;

        } catch (Exception e) {
            throw new ServiceException(1006, jsonResponse + StringDecoder.decode(new byte[] { })
                    + e.getMessage());
        }
    }

    /**
     * Reports the balance and time cached in LicenseState as pending transactions, then updates
     * the shared grace and retry bookkeeping. Does nothing without credentials, or when both
     * cached values are zero.
     */
    void refreshLicense() {
        if (licenseName == null || licensePassword == null) {
            return;
        }
        BigDecimal balance = LicenseState.getInstance().getCachedBalance();
        long cacheTime = LicenseState.getInstance().getCachedTime();
        // compareTo ignores scale, so 0 and 0.00 both count as zero here.
        if (balance.compareTo(BigDecimal.ZERO) == 0 && cacheTime == 0) {
            return;
        }
        // initialized stays true unless the push succeeds, and means the cached values are handed
        // back at the end. failed drives the retry counter. reverted is set only when the try
        // block runs to its end, and it clears the grace timer.
        boolean initialized = true;
        boolean failed = false;
        boolean reverted = false;
        try {
            List<ProductResponse> param = getResults(licenseName, licensePassword);

            // A reply that no longer validates installs a fresh unlicensed manager and returns at
            // once, skipping the hand-back and the counter updates below.
            if (!isValidResponse(param)) {
                setInstance(new LicenseManager());
                return;
            }
            if (param != null && param.size() > 0) {
                if (param.get(0).getLinks() != null && param.get(0).getLinks().size() > 0) {
                    if (param.get(0).getLinks().get(0).getProduct() != null) {
                        // Only the first link of the first product is used. Its product is swapped
                        // for the catalog entry with the same key when one is found, so features
                        // come from the catalog's definition.
                        LicenseProduct product = param.get(0).getLinks().get(0).getProduct();
                        ProductCatalog catalog = getCatalog(product.getGroupId());
                        if (catalog != null) {
                            for (LicenseProduct p : catalog.getProducts()) {
                                if (p.getKey() == product.getKey()) {
                                    product = p;
                                    break;
                                }
                            }
                        }
                        // A feature is kept when its type equals the first decoded type and the
                        // cached balance is positive, or equals the second decoded type and the
                        // cached time is positive.
                        List<LicenseFeature> features = new ArrayList<LicenseFeature>();
                        for (LicenseFeature feature : product.getFeatures()) {
                            if (balance.compareTo(BigDecimal.ZERO) > 0
                                    && StringDecoder.decode(new byte[] { })
                                            .equals(feature.getType())) {
                                features.add(feature);
                            } else if (cacheTime > 0
                                    && StringDecoder.decode(new byte[] { })
                                            .equals(feature.getType())) {
                                features.add(feature);
                            }
                        }
                        // Builds one pending record per kept feature whose type matches either of
                        // two decoded names. One kind carries the cached balance as its amount,
                        // the other the cached time through BigDecimal.valueOf; both take the
                        // first product's group id. Example: a cacheTime of 1500 gives amount
                        // 1500.
                        if (features.size() > 0 && (balance.compareTo(BigDecimal.ZERO) > 0 || cacheTime > 0)) {
                            List<TransactionRecord> records = new ArrayList<TransactionRecord>();
                            for (LicenseFeature feature : features) {
                                if (StringDecoder.decode(new byte[] { })
                                        .equals(feature.getType())) {
                                    TransactionRecord record = new TransactionRecord();
                                    record.setFeatureId(feature.getId());
                                    record.setAmount(balance);
                                    record.setGroupId(param.get(0).getGroupId());
                                    record.setPending(true);
                                    records.add(record);
                                } else if (StringDecoder.decode(new byte[] { })
                                        .equals(feature.getType())) {
                                    TransactionRecord record = new TransactionRecord();
                                    record.setFeatureId(feature.getId());
                                    record.setAmount(BigDecimal.valueOf(cacheTime));
                                    record.setGroupId(param.get(0).getGroupId());
                                    record.setPending(true);
                                    records.add(record);
                                }
                            }

                            // A successful push clears initialized so the values are not handed
                            // back; a failed push counts as a failure and keeps the values.
                            try {
                                pushTransactions(param.get(0).getGroupId(), records);
                                initialized = false;
                            } catch (Exception e) {
                                failed = true;
                            }
                        }
                    }
                }
            }
            // Reached whether or not anything was pushed, including when there are no links or no
            // feature qualifies.
            reverted = true;

        } catch (ServiceException ex) {
            // Code 500 gets the same 24-hour grace window as activate and shares startPoint with
            // it. Inside the window failed stays false, so the retry counters below are reset;
            // once the window has passed, the failure is counted.
            if (ex.getCode() == 500) {
                boolean gracePeriodExpired = false;
                LicenseState.getInstance().startLock.lock();
                try {
                    if (LicenseState.getInstance().startPoint == -1) {
                        LicenseState.getInstance().startPoint = System.currentTimeMillis();
                    }
                    if (System.currentTimeMillis() - LicenseState.getInstance().startPoint > cacheDuration) {
                        gracePeriodExpired = true;
                    }
                } finally {
                    LicenseState.getInstance().startLock.unlock();
                }
                if (gracePeriodExpired) {
                    failed = true;
                }
            } else {
                failed = true;
            }
        }

        catch (Exception e) {
            failed = true;
        }

        // Passes the values read at the start back to LicenseState, with flag false, whenever they
        // were not pushed, including after any caught failure.
        if (initialized) {
            LicenseState.getInstance().saveBalance(balance, false);
            LicenseState.getInstance().saveTime(cacheTime, false);
        }

        // Failures accumulate under retryLock: retryPoint marks the first failure of a run and
        // attemptNumber counts them. The instance is replaced by an unlicensed manager only when
        // more than retryDuration has passed and more than threshold attempts were made. Example:
        // the 11th failure, 25 hours after the first, triggers it; the 30th failure after 2 hours
        // does not.
        if (failed) {
            LicenseState.getInstance().retryLock.lock();
            try {
                if (LicenseState.getInstance().retryPoint == -1) {
                    LicenseState.getInstance().retryPoint = System.currentTimeMillis();
                }
                LicenseState.getInstance().attemptNumber++;
                if (System.currentTimeMillis() - LicenseState.getInstance().retryPoint > retryDuration
                        && LicenseState.getInstance().attemptNumber > threshold) {
                    setInstance(new LicenseManager());
                }
            } finally {
                LicenseState.getInstance().retryLock.unlock();
            }
        } else {
            // Any refresh that did not fail ends the run, so the next failure starts a new 24-hour
            // count.
            LicenseState.getInstance().retryLock.lock();
            try {
                LicenseState.getInstance().retryPoint = -1;
                LicenseState.getInstance().attemptNumber = 0;
            } finally {
                LicenseState.getInstance().retryLock.unlock();
            }
        }

        // A completed pass shows the service answered, which closes any grace window opened by
        // earlier 500 replies.
        if (reverted) {
            LicenseState.getInstance().startLock.lock();
            try {
                LicenseState.getInstance().startPoint = -1;
            } finally {
                LicenseState.getInstance().startLock.unlock();
            }
        }
    }

    /**
     * Catches Throwable, errors included, so neither the scheduleRefresh thread nor activate sees
     * a refresh failure.
     */
    private void refreshSafely() {
        try {
            refreshLicense();
        } catch (Throwable t) {
        }
    }

    /**
     * 24 hours in milliseconds (86,400,000): the grace window after the first 500 reply. The
     * product fits in int before it is widened to long.
     */
    private final long cacheDuration = 1000 * 60 * 60 * 24;
    /**
     * Failures must exceed this count, so 11 or more, before the reset can happen.
     */
    private final int threshold = 10;
    /**
     * Minimum span, 24 hours, between the first failure of a run and the reset.
     */
    private final long retryDuration = 1000 * 60 * 60 * 24;

    /**
     * Posts the records as the XML body from buildTransactionXml to a path built for the group.
     * The reply is not read, and a ServiceException from send reaches refreshLicense, which counts
     * it as a failure.
     */
    private void pushTransactions(Long groupId, List<TransactionRecord> records) throws ServiceException {
        RequestClient requestClient = RequestClient.create(new ServerEndpoint(verificationHost, endpointPath), clientKey, false);
        String url = StringDecoder.decode(new byte[] { })
                .replace(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }))
                .replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

        String method = StringDecoder.decode(new byte[] { });
        HashMap<String, String> responseHeader = new HashMap<String, String>();
        HashMap<String, String> requestHeader = new HashMap<String, String>();
        url = url.replace(StringDecoder.decode(new byte[] { }), RequestClient.encodeLong(groupId));
        url = url.replaceAll(StringDecoder.decode(new byte[] { }), StringDecoder.decode(new byte[] { }));

        String body = buildTransactionXml(records);
        requestClient.send(url, method, responseHeader, body, requestHeader);
    }

    /**
     * Builds one ProductResponse from a node's children by name: a links container whose every
     * child becomes a ProductLink, a group id, and a name; other names are skipped. Long.parseLong
     * failures propagate to getResults.
     */
    private ProductResponse parseProduct(Node productNode) {
        ProductResponse product = new ProductResponse();
        NodeList propertyList = productNode.getChildNodes();
        for (int index1 = 0; index1 < propertyList.getLength(); ++index1) {
            Node property = propertyList.item(index1);
            if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                NodeList linkList = property.getChildNodes();
                for (int index2 = 0; index2 < linkList.getLength(); ++index2) {
                    Node link = linkList.item(index2);
                    // Each link is added before its fields are read, so a link node lacking both
                    // fields still yields an entry.
                    ProductLink productLink = new ProductLink();
                    product.getLinks().add(productLink);
                    NodeList elements = link.getChildNodes();
                    for (int index3 = 0; index3 < elements.getLength(); ++index3) {
                        Node element = elements.item(index3);
                        if (StringDecoder.decode(new byte[] { })
                                .equals(element.getNodeName())) {
                            productLink.setProductId(Long.parseLong(element.getTextContent()));
                        } else if (StringDecoder.decode(new byte[] { })
                                .equals(element.getNodeName())) {
                            // The nested product goes through the same routine as catalog
                            // products, so both carry a key, name, group id and features.
                            productLink.setProduct(parseGroup(element));
                        }
                    }
                }
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                product.setGroupId(Long.parseLong(property.getTextContent()));
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                product.setName(property.getTextContent());
            }
        }
        return product;
    }

    /**
     * Reads a catalog's id, its name, and a products container whose every child is parsed by
     * parseGroup.
     */
    private ProductCatalog parseCatalog(Node productNode) {
        ProductCatalog product = new ProductCatalog();
        NodeList propertyList = productNode.getChildNodes();
        for (int index1 = 0; index1 < propertyList.getLength(); ++index1) {
            Node property = propertyList.item(index1);
            if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                product.setId(Long.parseLong(property.getTextContent()));
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                product.setName(property.getTextContent());
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                NodeList groupList = property.getChildNodes();
                for (int index2 = 0; index2 < groupList.getLength(); ++index2) {
                    Node node = groupList.item(index2);
                    product.getProducts().add(parseGroup(node));
                }
            }
        }
        return product;
    }

    /**
     * Fills a LicenseProduct with key, name, group id and features; each feature gets only an id
     * and a value from its child elements.
     */
    private LicenseProduct parseGroup(Node groupNode) {
        LicenseProduct group = new LicenseProduct();
        NodeList propertyList = groupNode.getChildNodes();
        for (int index1 = 0; index1 < propertyList.getLength(); ++index1) {
            Node property = propertyList.item(index1);
            if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                group.setKey(Long.parseLong(property.getTextContent()));
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                group.setName(property.getTextContent());
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                group.setGroupId(Long.parseLong(property.getTextContent()));
            } else if (StringDecoder.decode(new byte[] { })
                    .equals(property.getNodeName())) {
                NodeList featureList = property.getChildNodes();
                for (int index2 = 0; index2 < featureList.getLength(); ++index2) {
                    Node feature = featureList.item(index2);
                    // Features are added before their fields are read, so an empty feature node
                    // still yields an entry.
                    LicenseFeature aFeature = new LicenseFeature();
                    group.getFeatures().add(aFeature);
                    NodeList elements = feature.getChildNodes();
                    for (int index3 = 0; index3 < elements.getLength(); ++index3) {
                        Node element = elements.item(index3);
                        if (StringDecoder.decode(new byte[] { })
                                .equals(element.getNodeName())) {
                            aFeature.setId(Long.parseLong(element.getTextContent()));
                        } else if (StringDecoder.decode(new byte[] { })
                                .equals(element.getNodeName())) {
                            aFeature.setValue(element.getTextContent());
                        }
                    }
                }
            }
        }
        return group;
    }

    /**
     * Each child of the root becomes one TransactionRecord, added before its fields are filled.
     * Seven decoded element names map to group id, feature id, amount, type, status, note and
     * pending; any other element is ignored.
     */
    private List<TransactionRecord> parseTransactions(Node transactionsNode) {
        List<TransactionRecord> result = new ArrayList<TransactionRecord>();
        NodeList transactionsList = transactionsNode.getChildNodes();
        for (int index = 0; index < transactionsList.getLength(); ++index) {
            Node transactionNode = transactionsList.item(index);
            TransactionRecord transaction = new TransactionRecord();
            result.add(transaction);
            NodeList elements = transactionNode.getChildNodes();
            for (int elementIndex = 0; elementIndex < elements.getLength(); ++elementIndex) {
                Node element = elements.item(elementIndex);
                String key = element.getNodeName();
                String value = element.getTextContent();
                if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    transaction.setGroupId(Long.parseLong(value));
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    transaction.setFeatureId(Long.parseLong(value));
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    // new BigDecimal keeps the text's exact digits and scale. Malformed text
                    // throws NumberFormatException, which getTransactions wraps as
                    // ServiceException 1006.
                    transaction.setAmount(new BigDecimal(value));
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    transaction.setType(value);
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    transaction.setStatus(value);
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    transaction.setNote(value);
                } else if (StringDecoder.decode(new byte[] { })
                        .equals(key)) {
                    // Boolean.parseBoolean gives true only for the text true in any letter case;
                    // anything else, including empty text, gives false.
                    transaction.setPending(Boolean.parseBoolean(value));
                }

            }
        }
        return result;
    }

    /**
     * Serializes the records into the request body. A decoded header and opening come first. Each
     * record then gets type and status only when non-null, group id and feature id through
     * String.valueOf, the amount, the pending flag, and the note only when non-null, followed by
     * two closing pieces. A final closing piece ends the body.
     */
    private String buildTransactionXml(List<TransactionRecord> records) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[] { })
                + StringDecoder.decode(new byte[] { }));
        for (TransactionRecord record : records) {
            builder.append(StringDecoder.decode(new byte[] { }));
            if (record.getType() != null) {
                builder.append(StringDecoder.decode(new byte[] { })
                                + record.getType() + StringDecoder.decode(new byte[] { }));
            }
            // String.valueOf writes a null group id as the text null.
            builder.append(StringDecoder.decode(new byte[] { })
                            + String.valueOf(record.getGroupId()) + StringDecoder.decode(new byte[] { }));
            if (record.getStatus() != null) {
                builder.append(StringDecoder.decode(new byte[] { })
                                + record.getStatus() + StringDecoder.decode(new byte[] { }));
            }
            builder.append(StringDecoder.decode(new byte[] { })
                    + String.valueOf(record.getFeatureId()) + StringDecoder.decode(new byte[] { }));
            // A null amount uses a decoded fallback; otherwise Locale.US fixes the number format
            // regardless of the JVM default locale.
            builder.append(StringDecoder.decode(new byte[] { })
                            + (record.getAmount() == null ? StringDecoder.decode(new byte[] { })
                                    : String.format(Locale.US, StringDecoder.decode(new byte[] { }),
                                            record.getAmount()))
                            + StringDecoder.decode(new byte[] { }));
            builder.append(StringDecoder.decode(new byte[] { })
                    + String.valueOf(record.isPending()) + StringDecoder.decode(new byte[] { }));
            if (record.getNote() != null) {
                builder.append(StringDecoder.decode(new byte[] { })
                                    + record.getNote() + StringDecoder.decode(new byte[] { }));
            }
            builder.append(StringDecoder.decode(new byte[] { }));
            builder.append(StringDecoder.decode(new byte[] { }));
        }
        builder.append(StringDecoder.decode(new byte[] { }));
        return builder.toString();
    }

    /**
     * Returns a product name for a licensed instance, memoized until activate clears cachedResult.
     * When the static instance is not licensed, it returns a decoded default without any request.
     */
    String getProductName() {
        if (getLicenseStatus() != 1) {
            return StringDecoder.decode(new byte[] { });
        }
        if (cachedResult != null) {
            return cachedResult;
        }
        String result = StringDecoder.decode(new byte[] { });
        List<ProductResponse> param = getResults(licenseName, licensePassword);
        // An invalid reply assigns a fresh manager straight to the static field, bypassing
        // setInstance, so no refresh is scheduled for the replaced one.
        if (!isValidResponse(param)) {
            instance = new LicenseManager();
        } else {
            if (param != null && param.size() > 0 && param.get(0).getLinks() != null) {
                // Every link with a product triggers a catalog request, and a name not ending in
                // the decoded suffix replaces the result, so the last such link wins. Example:
                // qualifying names A then B give B.
                for (ProductLink link : param.get(0).getLinks()) {
                    if (link == null || link.getProduct() == null)
                        continue;
                    ProductCatalog catalog = getCatalog(link.getProduct().getGroupId());
                    String productName = catalog.getName();
                    if (!productName.endsWith(StringDecoder.decode(new byte[] { })))
                        result = productName;
                }
            }
        }
        // The result is memoized even when it is the default or the reply was invalid, so later
        // calls send no request until activate resets it.
        cachedResult = result;
        return result;
    }

    /**
     * Memoized getProductName result; null means it has not been computed yet.
     */
    private String cachedResult = null;

    /**
     * Host, path and key are set in the constructor and used by every RequestClient this manager
     * creates.
     */
    private String verificationHost;

    private String endpointPath;

    private String clientKey;

    /**
     * Returned by stripTimestamp for null or empty input, or input of 32 or fewer characters.
     */
    private String defaultPrefix = StringDecoder.decode(new byte[] { });

    /**
     * 256 marks licensed for getLicenseStatus; 4096 or any other value means not licensed.
     * cacheRating copies 4096 because field initializers run in declaration order.
     */
    private int licenseRating = 4096;
    private int cacheRating = licenseRating;
    /**
     * Set only by activate, on confirmation or grace acceptance; without them refreshLicense
     * returns at once and the balance methods throw.
     */
    private String licenseName;
    private String licensePassword;

}

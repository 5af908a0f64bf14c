/*
 * Binds the IDDocument model to a Realm table named class_IDDocument. Each instance of this class
 * is a managed view of one row and reads and writes the row's 24 columns through a shared
 * ProxyState. Static helpers build the schema, check an opened file against it, and move data in
 * and out of the table from JSON, from other objects, and back to detached copies. Column
 * positions are resolved once into IDDocumentColumnInfo, and every accessor takes its index from
 * there. A managed instance only works after realm$injectObjectContext has taken the Realm, row
 * and column info from the thread-local BaseRealm.objectContext, which callers fill right before
 * constructing a proxy and clear right after. Every creation path keys rows on the int primary key
 * ID.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.galvador.de.retailer.dev.common.model.IDDocument;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model so a managed object can stand wherever an IDDocument is expected. Each
 * realmGet$/realmSet$ override goes to the bound row instead of plain fields. The interface lets
 * the static helpers call the same accessors on managed and unmanaged objects alike, through a
 * cast.
 */
public class IDDocumentRealmProxy extends IDDocument
    implements RealmObjectProxy, IDDocumentRealmProxyInterface {

    /**
     * Caches the table column index of each of the 24 fields so accessors never look a column up
     * by name on each call. It is Cloneable so a set of indexes can be duplicated with clone and
     * later written back into a live instance with copyColumnInfoFrom.
     */
    static final class IDDocumentColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of the int primary key. validateTable compares it with
         * table.getPrimaryKey() to detect a file whose primary key sits on a different column.
         */
        public long IDIndex;
        public long documentFrontPathIndex;
        public long documentBackPathIndex;
        public long idIssueStateIndex;
        public long validationSucessIndex;
        public long validationFailedIndex;
        public long validationNotCheckedIndex;
        public long scanIdIndex;
        public long countryDocumentTypeIndex;
        public long documentTypeIndex;
        public long documentTypeMobbScanIndex;
        public long personalNumberIndex;
        public long salutationIndex;
        public long nameIndex;
        public long nameMobbScanIndex;
        public long surnameIndex;
        public long surnameMobbScanIndex;
        public long addressIndex;
        /**
         * The only boolean column. Every other index in this class except IDIndex points at a
         * nullable string column, 22 in all.
         */
        public long validAddressIndex;
        public long addressMobbScanIndex;
        public long dateOfBirthIndex;
        public long mrzIndex;
        public long issuingAuthorityIndex;
        public long issuingAuthorityMobbScanIndex;

        /**
         * Resolves every index by column name, so the physical column order in the file does not
         * matter; for example, if 'mrz' is the fourth column of the opened table, mrzIndex becomes
         * 3. Each name and index pair also goes into a map, so lookups by name and the public
         * fields carry the same numbers.
         */
        IDDocumentColumnInfo(String path, Table table) {
            // A capacity of 24 rounds up to a 32-slot table with a resize threshold of 24 (32 ×
            // 0.75). The 24 puts below therefore fit without a resize, since a resize only starts
            // once the size exceeds the threshold.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(24);
            this.IDIndex = getValidColumnIndex(path, table, "IDDocument", "ID");
            indicesMap.put("ID", this.IDIndex);
            this.documentFrontPathIndex = getValidColumnIndex(path, table, "IDDocument", "documentFrontPath");
            indicesMap.put("documentFrontPath", this.documentFrontPathIndex);
            this.documentBackPathIndex = getValidColumnIndex(path, table, "IDDocument", "documentBackPath");
            indicesMap.put("documentBackPath", this.documentBackPathIndex);
            this.idIssueStateIndex = getValidColumnIndex(path, table, "IDDocument", "idIssueState");
            indicesMap.put("idIssueState", this.idIssueStateIndex);
            this.validationSucessIndex = getValidColumnIndex(path, table, "IDDocument", "validationSucess");
            indicesMap.put("validationSucess", this.validationSucessIndex);
            this.validationFailedIndex = getValidColumnIndex(path, table, "IDDocument", "validationFailed");
            indicesMap.put("validationFailed", this.validationFailedIndex);
            this.validationNotCheckedIndex = getValidColumnIndex(path, table, "IDDocument", "validationNotChecked");
            indicesMap.put("validationNotChecked", this.validationNotCheckedIndex);
            this.scanIdIndex = getValidColumnIndex(path, table, "IDDocument", "scanId");
            indicesMap.put("scanId", this.scanIdIndex);
            this.countryDocumentTypeIndex = getValidColumnIndex(path, table, "IDDocument", "countryDocumentType");
            indicesMap.put("countryDocumentType", this.countryDocumentTypeIndex);
            this.documentTypeIndex = getValidColumnIndex(path, table, "IDDocument", "documentType");
            indicesMap.put("documentType", this.documentTypeIndex);
            this.documentTypeMobbScanIndex = getValidColumnIndex(path, table, "IDDocument", "documentTypeMobbScan");
            indicesMap.put("documentTypeMobbScan", this.documentTypeMobbScanIndex);
            this.personalNumberIndex = getValidColumnIndex(path, table, "IDDocument", "personalNumber");
            indicesMap.put("personalNumber", this.personalNumberIndex);
            this.salutationIndex = getValidColumnIndex(path, table, "IDDocument", "salutation");
            indicesMap.put("salutation", this.salutationIndex);
            this.nameIndex = getValidColumnIndex(path, table, "IDDocument", "name");
            indicesMap.put("name", this.nameIndex);
            this.nameMobbScanIndex = getValidColumnIndex(path, table, "IDDocument", "nameMobbScan");
            indicesMap.put("nameMobbScan", this.nameMobbScanIndex);
            this.surnameIndex = getValidColumnIndex(path, table, "IDDocument", "surname");
            indicesMap.put("surname", this.surnameIndex);
            this.surnameMobbScanIndex = getValidColumnIndex(path, table, "IDDocument", "surnameMobbScan");
            indicesMap.put("surnameMobbScan", this.surnameMobbScanIndex);
            this.addressIndex = getValidColumnIndex(path, table, "IDDocument", "address");
            indicesMap.put("address", this.addressIndex);
            this.validAddressIndex = getValidColumnIndex(path, table, "IDDocument", "validAddress");
            indicesMap.put("validAddress", this.validAddressIndex);
            this.addressMobbScanIndex = getValidColumnIndex(path, table, "IDDocument", "addressMobbScan");
            indicesMap.put("addressMobbScan", this.addressMobbScanIndex);
            this.dateOfBirthIndex = getValidColumnIndex(path, table, "IDDocument", "dateOfBirth");
            indicesMap.put("dateOfBirth", this.dateOfBirthIndex);
            this.mrzIndex = getValidColumnIndex(path, table, "IDDocument", "mrz");
            indicesMap.put("mrz", this.mrzIndex);
            this.issuingAuthorityIndex = getValidColumnIndex(path, table, "IDDocument", "issuingAuthority");
            indicesMap.put("issuingAuthority", this.issuingAuthorityIndex);
            this.issuingAuthorityMobbScanIndex = getValidColumnIndex(path, table, "IDDocument", "issuingAuthorityMobbScan");
            indicesMap.put("issuingAuthorityMobbScan", this.issuingAuthorityMobbScanIndex);

            // Hands the name-to-index map to the ColumnInfo base, so code that resolves fields by
            // name gets the same indexes as the fields above.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index and the map from another instance, which lets a ColumnInfo
         * already held by live proxies be refreshed in place instead of replaced. Any other
         * ColumnInfo subclass passed here fails at the cast with a ClassCastException before any
         * field changes.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final IDDocumentColumnInfo otherInfo = (IDDocumentColumnInfo) other;
            this.IDIndex = otherInfo.IDIndex;
            this.documentFrontPathIndex = otherInfo.documentFrontPathIndex;
            this.documentBackPathIndex = otherInfo.documentBackPathIndex;
            this.idIssueStateIndex = otherInfo.idIssueStateIndex;
            this.validationSucessIndex = otherInfo.validationSucessIndex;
            this.validationFailedIndex = otherInfo.validationFailedIndex;
            this.validationNotCheckedIndex = otherInfo.validationNotCheckedIndex;
            this.scanIdIndex = otherInfo.scanIdIndex;
            this.countryDocumentTypeIndex = otherInfo.countryDocumentTypeIndex;
            this.documentTypeIndex = otherInfo.documentTypeIndex;
            this.documentTypeMobbScanIndex = otherInfo.documentTypeMobbScanIndex;
            this.personalNumberIndex = otherInfo.personalNumberIndex;
            this.salutationIndex = otherInfo.salutationIndex;
            this.nameIndex = otherInfo.nameIndex;
            this.nameMobbScanIndex = otherInfo.nameMobbScanIndex;
            this.surnameIndex = otherInfo.surnameIndex;
            this.surnameMobbScanIndex = otherInfo.surnameMobbScanIndex;
            this.addressIndex = otherInfo.addressIndex;
            this.validAddressIndex = otherInfo.validAddressIndex;
            this.addressMobbScanIndex = otherInfo.addressMobbScanIndex;
            this.dateOfBirthIndex = otherInfo.dateOfBirthIndex;
            this.mrzIndex = otherInfo.mrzIndex;
            this.issuingAuthorityIndex = otherInfo.issuingAuthorityIndex;
            this.issuingAuthorityMobbScanIndex = otherInfo.issuingAuthorityMobbScanIndex;

            // The map is taken over along with the fields, so name-based lookups stay in step with
            // the copied indexes.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the base clone result to this type so callers get the index fields without a
         * cast. The cast relies on the base clone keeping the runtime class.
         */
        @Override
        public final IDDocumentColumnInfo clone() {
            return (IDDocumentColumnInfo) super.clone();
        }

    }
    /**
     * Column indexes for this proxy's table, taken from the object context when the proxy is
     * bound. It stays null until realm$injectObjectContext runs, and every accessor dereferences
     * it.
     */
    private IDDocumentColumnInfo columnInfo;
    /**
     * Holds the Realm, row, default-value flag and excluded fields for this object. It is null on
     * a fresh instance, and realm$injectObjectContext uses that null as its test for "not yet
     * bound".
     */
    private ProxyState<IDDocument> proxyState;
    /**
     * Field names in the same order as the schema built by createRealmObjectSchema, exposed
     * through getFieldNames. Adding a field means adding it here, in the schema, in the column
     * info and in validateTable, and raising the 24 expected by validateTable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("ID");
        fieldNames.add("documentFrontPath");
        fieldNames.add("documentBackPath");
        fieldNames.add("idIssueState");
        fieldNames.add("validationSucess");
        fieldNames.add("validationFailed");
        fieldNames.add("validationNotChecked");
        fieldNames.add("scanId");
        fieldNames.add("countryDocumentType");
        fieldNames.add("documentType");
        fieldNames.add("documentTypeMobbScan");
        fieldNames.add("personalNumber");
        fieldNames.add("salutation");
        fieldNames.add("name");
        fieldNames.add("nameMobbScan");
        fieldNames.add("surname");
        fieldNames.add("surnameMobbScan");
        fieldNames.add("address");
        fieldNames.add("validAddress");
        fieldNames.add("addressMobbScan");
        fieldNames.add("dateOfBirth");
        fieldNames.add("mrz");
        fieldNames.add("issuingAuthority");
        fieldNames.add("issuingAuthorityMobbScan");
        // Wrapped read-only so callers of getFieldNames cannot add or remove names from this
        // shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so objects are only made by code that has first filled
     * BaseRealm.objectContext. The constructor never assigns proxyState itself, so the call below
     * relies on realm$injectObjectContext having already run.
     */
    IDDocumentRealmProxy() {
        // Ends the construction phase. From here on realmSet$ID throws, and the string and boolean
        // setters stop taking their default-value branch; instead they check validity and write
        // through the Row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described in the calling thread's object context. The context
     * must hold the intended row and column info at the moment of the first call.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // A proxy that already holds state keeps it, so a second injection, even with a different
        // context, cannot rebind it to another row.
        if (this.proxyState != null) {
            return;
        }
        // The slot is thread-local, so the Realm, row and column info must have been set on this
        // same thread. copyOrUpdate does exactly that, calling objectContext.set right before new
        // IDDocumentRealmProxy() and clearing it in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries IDDocument column info; column info for another
        // model here throws a ClassCastException.
        this.columnInfo = (IDDocumentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<IDDocument>(this);
        // Realm and row come from the same context entry, so the row belongs to the Realm whose
        // checkIfValid the accessors call before every read or write.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while construction is still in progress reach the row.
        // copyOrUpdate and createOrUpdateUsingJsonObject pass false when binding an existing row,
        // so such calls are dropped and the stored values survive.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key as a long from the row and narrows it to int. checkIfValid runs first,
     * so access on an unusable Realm instance fails before the row is read.
     */
    @SuppressWarnings("cast")
    public int realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        // The (int) cast keeps only the low 32 bits; for example, a stored 4294967297 (2^32 + 1)
        // would read back as 1. Rows made by this class get their key from an int, so the values
        // fit.
        return (int) proxyState.getRow$realm().getLong(columnInfo.IDIndex);
    }

    /**
     * The ID is fixed when the row is made, by createObjectInternal or addEmptyRowWithPrimaryKey.
     * While under construction the call is ignored, and afterwards it always throws.
     */
    public void realmSet$ID(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validity is checked before the throw, so an unusable Realm instance reports that problem
        // first instead of the primary-key message.
        proxyState.getRealm$realm().checkIfValid();

        // Even the value the row already holds is rejected. copy and update avoid this by never
        // calling realmSet$ID: copying an object with ID 7 onto the row with ID 7 only touches the
        // other 23 fields.
        throw new RealmException("Primary key field 'ID' cannot be changed after object was created.");
    }

    /**
     * A null cell comes back as null. The column is nullable both in createRealmObjectSchema and
     * in validateTable's check, so callers must handle null.
     */
    public String realmGet$documentFrontPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.documentFrontPathIndex);
    }

    /**
     * Has two paths. During construction the value is written only if the context accepts default
     * values, through the Table with the row index and a trailing true flag. After construction
     * the Realm is validity-checked and the Row setter writes the value. In both paths null
     * becomes setNull, which the nullable column allows.
     */
    public void realmSet$documentFrontPath(String value) {
        if (proxyState.isUnderConstruction()) {
            // When an existing row is bound with acceptDefaultValue false, any value assigned
            // during construction is dropped, so construction-time assignments cannot overwrite
            // what the row already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through row.getTable() with an explicit row index
            // and a true flag, instead of the Row setter used afterwards; no validity check is
            // made on this branch.
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.documentFrontPathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.documentFrontPathIndex, row.getIndex(), value, true);
            return;
        }
        // Every write after construction first checks that the Realm is usable, so a write on a
        // closed or invalid instance fails before any cell changes.
        proxyState.getRealm$realm().checkIfValid();
        // Null is routed to setNull rather than handed to setString.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.documentFrontPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.documentFrontPathIndex, value);
    }

    /**
     * Read through the interface cast by copy, update, createDetachedCopy, toString and the insert
     * helpers. Each handles a null result its own way: toString prints 'null', insert skips the
     * write, and insertOrUpdate calls setNull.
     */
    public String realmGet$documentBackPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.documentBackPathIndex);
    }

    /**
     * update and copy call this setter for every source value, null included. Copying an object
     * whose documentBackPath is null onto a managed row therefore clears the cell instead of
     * keeping the previous text.
     */
    public void realmSet$documentBackPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.documentBackPathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.documentBackPathIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.documentBackPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.documentBackPathIndex, value);
    }

    /**
     * Like every string getter here, it returns the cell as stored, with no trimming or
     * conversion; the cast to String only narrows the declared type.
     */
    public String realmGet$idIssueState() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIssueStateIndex);
    }

    /**
     * With acceptDefaultValue true during construction, a value assigned then becomes the row's
     * starting value. With it false, that assignment is ignored and the stored cell is kept.
     * Example: the JSON object {"idIssueState":"open"} reaches this setter with "open", and a JSON
     * null reaches it with null and clears the cell.
     */
    public void realmSet$idIssueState(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idIssueStateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.idIssueStateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idIssueStateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idIssueStateIndex, value);
    }

    /**
     * 'validationSucess' is the column name, the JSON key and the FIELD_NAMES entry. Changing the
     * spelling in one of those places and not the others breaks the match between the model and
     * the stored table.
     */
    public String realmGet$validationSucess() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.validationSucessIndex);
    }

    /**
     * As in every string setter here, the under-construction branch returns after its own write.
     * The validity check and the Row write below therefore run only after setConstructionFinished
     * has been called.
     */
    public void realmSet$validationSucess(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.validationSucessIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.validationSucessIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validationSucessIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.validationSucessIndex, value);
    }

    /**
     * validationSucess, validationFailed and validationNotChecked are three independent nullable
     * string columns. Nothing in this class keeps them consistent with one another, so any
     * combination of values can be stored.
     */
    public String realmGet$validationFailed() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.validationFailedIndex);
    }

    /**
     * The setter writes exactly one column. Setting validationFailed leaves validationSucess and
     * validationNotChecked as they were; a change that should move a document between these states
     * must update each one itself.
     */
    public void realmSet$validationFailed(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.validationFailedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.validationFailedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validationFailedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.validationFailedIndex, value);
    }

    public String realmGet$validationNotChecked() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.validationNotCheckedIndex);
    }

    /**
     * The Table-level write during construction takes the column index first and the row index
     * second. Both are longs, so swapping them would still compile but would write to a different
     * cell.
     */
    public void realmSet$validationNotChecked(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.validationNotCheckedIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.validationNotCheckedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.validationNotCheckedIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.validationNotCheckedIndex, value);
    }

    /**
     * Stored as text. Nothing here parses or checks its format, so any string is kept exactly as
     * given and comparisons on it are textual.
     */
    public String realmGet$scanId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.scanIdIndex);
    }

    /**
     * In createUsingJsonStream the object being filled is a plain new IDDocument, not a proxy.
     * Those calls therefore use the model's own setter, and this managed branch is not reached
     * from the stream parser.
     */
    public void realmSet$scanId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.scanIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.scanIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.scanIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.scanIdIndex, value);
    }

    public String realmGet$countryDocumentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryDocumentTypeIndex);
    }

    /**
     * Every setter call after construction is a separate Row write with its own validity check.
     * update makes 23 such calls in a row, one per non-key field.
     */
    public void realmSet$countryDocumentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryDocumentTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryDocumentTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryDocumentTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryDocumentTypeIndex, value);
    }

    public String realmGet$documentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.documentTypeIndex);
    }

    /**
     * A write here changes the cell itself, not a field of this object, so it is seen through any
     * proxy bound to the same row.
     */
    public void realmSet$documentType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.documentTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.documentTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.documentTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.documentTypeIndex, value);
    }

    /**
     * Kept as its own column next to documentType. Neither column is derived from the other, and
     * either can be null while the other holds text.
     */
    public String realmGet$documentTypeMobbScan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.documentTypeMobbScanIndex);
    }

    public void realmSet$documentTypeMobbScan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.documentTypeMobbScanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.documentTypeMobbScanIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.documentTypeMobbScanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.documentTypeMobbScanIndex, value);
    }

    /**
     * Kept as a string column, so leading zeros and separators survive exactly as written; no
     * numeric conversion happens in this class.
     */
    public String realmGet$personalNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.personalNumberIndex);
    }

    public void realmSet$personalNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.personalNumberIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.personalNumberIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.personalNumberIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.personalNumberIndex, value);
    }

    public String realmGet$salutation() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.salutationIndex);
    }

    /**
     * In createOrUpdateUsingJsonObject a JSON null arrives here as null, because isNull is tested
     * before json.getString is called; the null therefore clears the cell instead of being read as
     * text.
     */
    public void realmSet$salutation(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.salutationIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.salutationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.salutationIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.salutationIndex, value);
    }

    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Written by copy, update and createOrUpdateUsingJsonObject on managed objects, so a change to
     * its null handling affects all three paths at once.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    /**
     * A separate column from name. The two are never compared or merged here, and either can hold
     * text while the other is null.
     */
    public String realmGet$nameMobbScan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameMobbScanIndex);
    }

    public void realmSet$nameMobbScan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameMobbScanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameMobbScanIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameMobbScanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameMobbScanIndex, value);
    }

    public String realmGet$surname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.surnameIndex);
    }

    /**
     * The insert helpers write this column directly through Table.nativeSetString and bypass this
     * setter. A rule added here would not apply to rows created by insert or insertOrUpdate.
     */
    public void realmSet$surname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.surnameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.surnameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.surnameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.surnameIndex, value);
    }

    public String realmGet$surnameMobbScan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.surnameMobbScanIndex);
    }

    public void realmSet$surnameMobbScan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.surnameMobbScanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.surnameMobbScanIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.surnameMobbScanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.surnameMobbScanIndex, value);
    }

    public String realmGet$address() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
    }

    /**
     * Nullable, like the other 21 string columns. Only validAddress beside it is required.
     */
    public void realmSet$address(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
    }

    /**
     * Returns a primitive, so a cell can never be reported as null. The schema marks the column
     * required, and validateTable rejects a file where it is nullable.
     */
    public boolean realmGet$validAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.validAddressIndex);
    }

    /**
     * Has no null branch: the parameter is a primitive boolean and the column does not accept
     * null. During construction, as with the strings, the value is written only when default
     * values are accepted.
     */
    public void realmSet$validAddress(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Uses the Table-level boolean write with the row index and the true flag, mirroring
            // the string setters' construction branch.
            row.getTable().setBoolean(columnInfo.validAddressIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.validAddressIndex, value);
    }

    public String realmGet$addressMobbScan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressMobbScanIndex);
    }

    public void realmSet$addressMobbScan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addressMobbScanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.addressMobbScanIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addressMobbScanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addressMobbScanIndex, value);
    }

    /**
     * Stored as a plain string. No date parsing or format check happens in this class, so sorting
     * or comparing on it is textual.
     */
    public String realmGet$dateOfBirth() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.dateOfBirthIndex);
    }

    public void realmSet$dateOfBirth(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateOfBirthIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.dateOfBirthIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateOfBirthIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dateOfBirthIndex, value);
    }

    /**
     * Kept exactly as given, as a nullable string; this class neither splits nor checks its
     * contents.
     */
    public String realmGet$mrz() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mrzIndex);
    }

    public void realmSet$mrz(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mrzIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mrzIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mrzIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mrzIndex, value);
    }

    public String realmGet$issuingAuthority() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.issuingAuthorityIndex);
    }

    /**
     * Same two-phase write as the other string setters. During construction with
     * acceptDefaultValue false, the value is discarded silently and no error is raised.
     */
    public void realmSet$issuingAuthority(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.issuingAuthorityIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.issuingAuthorityIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.issuingAuthorityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.issuingAuthorityIndex, value);
    }

    public String realmGet$issuingAuthorityMobbScan() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.issuingAuthorityMobbScanIndex);
    }

    /**
     * Last of the 24 fields in schema order. copy, update, createDetachedCopy and toString all end
     * with it, so a new field would be added after it in each of them.
     */
    public void realmSet$issuingAuthorityMobbScan(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.issuingAuthorityMobbScanIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.issuingAuthorityMobbScanIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.issuingAuthorityMobbScanIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.issuingAuthorityMobbScanIndex, value);
    }

    /**
     * If the schema already contains 'IDDocument', that entry is returned untouched. Otherwise the
     * entry is created with the 24 fields in FIELD_NAMES order and returned.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("IDDocument")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("IDDocument");
            // Reading the flags against validateTable: ID has all three set and is checked there
            // as primary key, search-indexed and non-null. Each string has all three clear and
            // must be nullable there. validAddress sets only the last flag and must be
            // non-nullable there.
            realmObjectSchema.add("ID", RealmFieldType.INTEGER, true, true, true);
            realmObjectSchema.add("documentFrontPath", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("documentBackPath", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("idIssueState", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("validationSucess", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("validationFailed", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("validationNotChecked", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("scanId", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("countryDocumentType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("documentType", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("documentTypeMobbScan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("personalNumber", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("salutation", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("nameMobbScan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("surname", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("surnameMobbScan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("address", RealmFieldType.STRING, false, false, false);
            // The only non-key field with the last flag true, which is why the JSON loaders throw
            // on a null validAddress instead of storing it.
            realmObjectSchema.add("validAddress", RealmFieldType.BOOLEAN, false, false, true);
            realmObjectSchema.add("addressMobbScan", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("dateOfBirth", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("mrz", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("issuingAuthority", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.add("issuingAuthorityMobbScan", RealmFieldType.STRING, false, false, false);
            return realmObjectSchema;
        }
        return realmSchema.get("IDDocument");
    }

    /**
     * Checks an opened file against this model and returns the column indexes to use with it. It
     * throws on the first mismatch. The order of checks is: table exists, column count, primary
     * key, then each field's presence, type and nullability, with an extra search-index check for
     * ID.
     */
    public static IDDocumentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_IDDocument")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'IDDocument' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_IDDocument");
        final long columnCount = table.getColumnCount();
        // Worked cases: 23 columns always throws. With 25 columns, allowExtraColumns true only
        // logs a debug line and goes on, while false throws. Exactly 24 skips this block.
        if (columnCount != 24) {
            if (columnCount < 24) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 24 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 24 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 24 but was " + columnCount);
            }
        }
        // Maps every column name in the file to its type, extra columns included, so the per-field
        // checks below can test presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the primary-key and nullability checks below
        // need the resolved indexes.
        final IDDocumentColumnInfo columnInfo = new IDDocumentColumnInfo(sharedRealm.getPath(), table);

        // A file without any primary key is rejected before the fields are examined.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'ID' in existing Realm file. @PrimaryKey was added.");
        } else {
            // Compares column positions. Example: if the file's key is column 5 and its name is
            // scanId while IDIndex is 0, the message names scanId as the old key field.
            if (table.getPrimaryKey() != columnInfo.IDIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field ID");
            }
        }

        if (!columnTypes.containsKey("ID")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The int field must be stored as an INTEGER column; any other stored type is rejected
        // with the 'int' message.
        if (columnTypes.get("ID") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'ID' in existing Realm file.");
        }
        // Unlike the other failures, this throws IllegalStateException instead of a migration
        // exception. It is raised only when the ID column is nullable and at least one row
        // actually holds null.
        if (table.isColumnNullable(columnInfo.IDIndex) && table.findFirstNull(columnInfo.IDIndex) != io.realm.internal.Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'ID'. Either maintain the same type for primary key field 'ID', or remove the object with null value before migration.");
        }
        // The key column also needs a search index. Without one the file is rejected even when
        // type and primary key match.
        if (!table.hasSearchIndex(table.getColumnIndex("ID"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'ID' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // Each string field passes three checks in turn: present, STRING type, nullable. A
        // non-nullable string column is rejected because the accessors and insertOrUpdate write
        // nulls into it.
        if (!columnTypes.containsKey("documentFrontPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'documentFrontPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("documentFrontPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'documentFrontPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.documentFrontPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'documentFrontPath' is required. Either set @Required to field 'documentFrontPath' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("documentBackPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'documentBackPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("documentBackPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'documentBackPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.documentBackPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'documentBackPath' is required. Either set @Required to field 'documentBackPath' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("idIssueState")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idIssueState' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idIssueState") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'idIssueState' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.idIssueStateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idIssueState' is required. Either set @Required to field 'idIssueState' or migrate using RealmObjectSchema.setNullable().");
        }

        // Looked up by the same spelling used in the schema and FIELD_NAMES; a file whose column
        // carries another spelling fails here as missing.
        if (!columnTypes.containsKey("validationSucess")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'validationSucess' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("validationSucess") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'validationSucess' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.validationSucessIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'validationSucess' is required. Either set @Required to field 'validationSucess' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("validationFailed")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'validationFailed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("validationFailed") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'validationFailed' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.validationFailedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'validationFailed' is required. Either set @Required to field 'validationFailed' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("validationNotChecked")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'validationNotChecked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("validationNotChecked") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'validationNotChecked' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.validationNotCheckedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'validationNotChecked' is required. Either set @Required to field 'validationNotChecked' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("scanId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'scanId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("scanId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'scanId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.scanIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'scanId' is required. Either set @Required to field 'scanId' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("countryDocumentType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'countryDocumentType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("countryDocumentType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'countryDocumentType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.countryDocumentTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'countryDocumentType' is required. Either set @Required to field 'countryDocumentType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("documentType")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'documentType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("documentType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'documentType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.documentTypeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'documentType' is required. Either set @Required to field 'documentType' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("documentTypeMobbScan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'documentTypeMobbScan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("documentTypeMobbScan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'documentTypeMobbScan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.documentTypeMobbScanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'documentTypeMobbScan' is required. Either set @Required to field 'documentTypeMobbScan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("personalNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'personalNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("personalNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'personalNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.personalNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'personalNumber' is required. Either set @Required to field 'personalNumber' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("salutation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'salutation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("salutation") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'salutation' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.salutationIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'salutation' is required. Either set @Required to field 'salutation' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("nameMobbScan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nameMobbScan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nameMobbScan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nameMobbScan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameMobbScanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nameMobbScan' is required. Either set @Required to field 'nameMobbScan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("surname")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'surname' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("surname") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'surname' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.surnameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'surname' is required. Either set @Required to field 'surname' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("surnameMobbScan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'surnameMobbScan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("surnameMobbScan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'surnameMobbScan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.surnameMobbScanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'surnameMobbScan' is required. Either set @Required to field 'surnameMobbScan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using RealmObjectSchema.setNullable().");
        }

        // validAddress gets the same presence and type checks as the strings, but its nullability
        // test below is reversed.
        if (!columnTypes.containsKey("validAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'validAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("validAddress") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'validAddress' in existing Realm file.");
        }
        // Fails when the column accepts null, the opposite of the string fields, because the model
        // field is a primitive boolean.
        if (table.isColumnNullable(columnInfo.validAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'validAddress' does support null values in the existing Realm file. Use corresponding boxed type for field 'validAddress' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("addressMobbScan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'addressMobbScan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("addressMobbScan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'addressMobbScan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressMobbScanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'addressMobbScan' is required. Either set @Required to field 'addressMobbScan' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("dateOfBirth")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateOfBirth' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateOfBirth") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateOfBirth' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateOfBirthIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateOfBirth' is required. Either set @Required to field 'dateOfBirth' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("mrz")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mrz' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mrz") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mrz' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mrzIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mrz' is required. Either set @Required to field 'mrz' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("issuingAuthority")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'issuingAuthority' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("issuingAuthority") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'issuingAuthority' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.issuingAuthorityIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'issuingAuthority' is required. Either set @Required to field 'issuingAuthority' or migrate using RealmObjectSchema.setNullable().");
        }

        if (!columnTypes.containsKey("issuingAuthorityMobbScan")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'issuingAuthorityMobbScan' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("issuingAuthorityMobbScan") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'issuingAuthorityMobbScan' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.issuingAuthorityMobbScanIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'issuingAuthorityMobbScan' is required. Either set @Required to field 'issuingAuthorityMobbScan' or migrate using RealmObjectSchema.setNullable().");
        }

        // All checks passed, so the indexes built above are safe to hand to accessors for this
        // file.
        return columnInfo;
    }

    /**
     * The 'class_' prefix plus the model name, the same literal validateTable looks for with
     * hasTable and getTable.
     */
    public static String getTableName() {
        return "class_IDDocument";
    }

    /**
     * Returns the shared read-only list, so callers get the same instance on every call.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Fills a managed IDDocument from a JSONObject. With update true, an existing row whose ID
     * matches is bound and changed in place; otherwise a new row is created with the JSON ID. Only
     * keys present in the JSON are written, and a JSON null clears a string cell.
     */
    @SuppressWarnings("cast")
    public static IDDocument createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty, so no field is excluded when createObjectInternal builds a new row.
        final List<String> excludeFields = Collections.<String> emptyList();
        IDDocument obj = null;
        if (update) {
            Table table = realm.getTable(IDDocument.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // Starts at NO_MATCH so that a missing or null ID falls through to creating a new
            // object.
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so a JSON object without 'ID'
            // skips the lookup and reaches the has("ID") test below.
            if (!json.isNull("ID")) {
                // The value is read as a long for findFirstLong; the key itself is stored as int.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("ID"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only for the duration of the constructor, so the proxy binds
                // to this row in realm$injectObjectContext. The finally block clears it even if
                // construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so values assigned while the proxy is
                    // being constructed cannot overwrite the row being updated.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(IDDocument.class), false, Collections.<String> emptyList());
                    obj = new io.realm.IDDocumentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row matched the ID.
        if (obj == null) {
            // Example: {"name":"x"} with update true finds no row and ends here with
            // IllegalArgumentException, having created nothing.
            if (!json.has("ID")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ID'.");
            } else {
                if (json.isNull("ID")) {
                    // A JSON null ID is passed on as a null key, and createObjectInternal decides
                    // how to handle it.
                    obj = (io.realm.IDDocumentRealmProxy) realm.createObjectInternal(IDDocument.class, null, true, excludeFields);
                } else {
                    // json.getInt reads the key; acceptDefaultValue true lets values the model
                    // assigns during construction reach the new row.
                    obj = (io.realm.IDDocumentRealmProxy) realm.createObjectInternal(IDDocument.class, json.getInt("ID"), true, excludeFields);
                }
            }
        }
        // From here on each key is applied only if present. Absent keys leave the row as it was,
        // or at its default values if the row is new.
        if (json.has("documentFrontPath")) {
            if (json.isNull("documentFrontPath")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentFrontPath(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentFrontPath((String) json.getString("documentFrontPath"));
            }
        }
        // The same pattern repeats for every string field: an explicit JSON null becomes
        // realmSet$...(null), which clears the cell, and any other value is read with getString.
        if (json.has("documentBackPath")) {
            if (json.isNull("documentBackPath")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentBackPath(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentBackPath((String) json.getString("documentBackPath"));
            }
        }
        if (json.has("idIssueState")) {
            if (json.isNull("idIssueState")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$idIssueState(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$idIssueState((String) json.getString("idIssueState"));
            }
        }
        if (json.has("validationSucess")) {
            if (json.isNull("validationSucess")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationSucess(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationSucess((String) json.getString("validationSucess"));
            }
        }
        if (json.has("validationFailed")) {
            if (json.isNull("validationFailed")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationFailed(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationFailed((String) json.getString("validationFailed"));
            }
        }
        if (json.has("validationNotChecked")) {
            if (json.isNull("validationNotChecked")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationNotChecked(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validationNotChecked((String) json.getString("validationNotChecked"));
            }
        }
        if (json.has("scanId")) {
            if (json.isNull("scanId")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$scanId(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$scanId((String) json.getString("scanId"));
            }
        }
        if (json.has("countryDocumentType")) {
            if (json.isNull("countryDocumentType")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$countryDocumentType(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$countryDocumentType((String) json.getString("countryDocumentType"));
            }
        }
        if (json.has("documentType")) {
            if (json.isNull("documentType")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentType(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentType((String) json.getString("documentType"));
            }
        }
        if (json.has("documentTypeMobbScan")) {
            if (json.isNull("documentTypeMobbScan")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentTypeMobbScan(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$documentTypeMobbScan((String) json.getString("documentTypeMobbScan"));
            }
        }
        if (json.has("personalNumber")) {
            if (json.isNull("personalNumber")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$personalNumber(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$personalNumber((String) json.getString("personalNumber"));
            }
        }
        if (json.has("salutation")) {
            if (json.isNull("salutation")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$salutation(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$salutation((String) json.getString("salutation"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("nameMobbScan")) {
            if (json.isNull("nameMobbScan")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$nameMobbScan(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$nameMobbScan((String) json.getString("nameMobbScan"));
            }
        }
        if (json.has("surname")) {
            if (json.isNull("surname")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$surname(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$surname((String) json.getString("surname"));
            }
        }
        if (json.has("surnameMobbScan")) {
            if (json.isNull("surnameMobbScan")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$surnameMobbScan(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$surnameMobbScan((String) json.getString("surnameMobbScan"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$address(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$address((String) json.getString("address"));
            }
        }
        // The boolean is handled differently: a JSON null cannot be stored in the non-nullable
        // column.
        if (json.has("validAddress")) {
            if (json.isNull("validAddress")) {
                // By this point the row already exists or has been found, and earlier keys may
                // already be written; the exception does not undo them.
                throw new IllegalArgumentException("Trying to set non-nullable field 'validAddress' to null.");
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$validAddress((boolean) json.getBoolean("validAddress"));
            }
        }
        if (json.has("addressMobbScan")) {
            if (json.isNull("addressMobbScan")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$addressMobbScan(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$addressMobbScan((String) json.getString("addressMobbScan"));
            }
        }
        if (json.has("dateOfBirth")) {
            if (json.isNull("dateOfBirth")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$dateOfBirth(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$dateOfBirth((String) json.getString("dateOfBirth"));
            }
        }
        if (json.has("mrz")) {
            if (json.isNull("mrz")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$mrz(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$mrz((String) json.getString("mrz"));
            }
        }
        if (json.has("issuingAuthority")) {
            if (json.isNull("issuingAuthority")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthority(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthority((String) json.getString("issuingAuthority"));
            }
        }
        if (json.has("issuingAuthorityMobbScan")) {
            if (json.isNull("issuingAuthorityMobbScan")) {
                ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthorityMobbScan(null);
            } else {
                ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthorityMobbScan((String) json.getString("issuingAuthorityMobbScan"));
            }
        }
        // Returns the managed object bound to the created or updated row.
        return obj;
    }

    /**
     * Streams one JSON object into a plain unmanaged IDDocument, then copies it into the Realm.
     * Unlike the JSONObject path, this path always adds a new object, and the ID must be present
     * and non-null.
     */
    @SuppressWarnings("cast")
    public static IDDocument createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance: the setters called below are the model's own, not the proxy's, so
        // nothing touches the Realm until copyToRealm.
        IDDocument obj = new IDDocument();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("ID")) {
                // A null ID is consumed before the throw, but the parse still stops with
                // IllegalArgumentException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ID' to null.");
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$ID((int) reader.nextInt());
                    // Records that an ID was seen; the check after endObject needs it, because an
                    // int field has no null to test against.
                    jsonHasPrimaryKey = true;
                }
            } else if (name.equals("documentFrontPath")) {
                // Every nullable string follows this shape: a NULL token is skipped and null is
                // stored, and otherwise nextString reads the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentFrontPath(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentFrontPath((String) reader.nextString());
                }
            } else if (name.equals("documentBackPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentBackPath(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentBackPath((String) reader.nextString());
                }
            } else if (name.equals("idIssueState")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$idIssueState(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$idIssueState((String) reader.nextString());
                }
            } else if (name.equals("validationSucess")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationSucess(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationSucess((String) reader.nextString());
                }
            } else if (name.equals("validationFailed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationFailed(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationFailed((String) reader.nextString());
                }
            } else if (name.equals("validationNotChecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationNotChecked(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validationNotChecked((String) reader.nextString());
                }
            } else if (name.equals("scanId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$scanId(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$scanId((String) reader.nextString());
                }
            } else if (name.equals("countryDocumentType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$countryDocumentType(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$countryDocumentType((String) reader.nextString());
                }
            } else if (name.equals("documentType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentType(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentType((String) reader.nextString());
                }
            } else if (name.equals("documentTypeMobbScan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentTypeMobbScan(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$documentTypeMobbScan((String) reader.nextString());
                }
            } else if (name.equals("personalNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$personalNumber(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$personalNumber((String) reader.nextString());
                }
            } else if (name.equals("salutation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$salutation(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$salutation((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("nameMobbScan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$nameMobbScan(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$nameMobbScan((String) reader.nextString());
                }
            } else if (name.equals("surname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$surname(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$surname((String) reader.nextString());
                }
            } else if (name.equals("surnameMobbScan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$surnameMobbScan(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$surnameMobbScan((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$address(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$address((String) reader.nextString());
                }
            } else if (name.equals("validAddress")) {
                // A null for the boolean is rejected. Any other token is read with nextBoolean,
                // which throws if the value is not a boolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'validAddress' to null.");
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$validAddress((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addressMobbScan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$addressMobbScan(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$addressMobbScan((String) reader.nextString());
                }
            } else if (name.equals("dateOfBirth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$dateOfBirth(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$dateOfBirth((String) reader.nextString());
                }
            } else if (name.equals("mrz")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$mrz(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$mrz((String) reader.nextString());
                }
            } else if (name.equals("issuingAuthority")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthority(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthority((String) reader.nextString());
                }
            } else if (name.equals("issuingAuthorityMobbScan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthorityMobbScan(null);
                } else {
                    ((IDDocumentRealmProxyInterface) obj).realmSet$issuingAuthorityMobbScan((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped along with their whole value, nested objects included,
                // so extra JSON fields do not break the parse.
                reader.skipValue();
            }
        }
        // Closes the object before the primary-key check, so the reader is positioned past this
        // object even when the check fails.
        reader.endObject();
        // Example: {"name":"x"} parses fully, then fails here because ID never appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'ID'.");
        }
        // Only now does the data reach the Realm; the unmanaged copy is replaced by the managed
        // result.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed IDDocument for the given object, and with update true reuses a row whose
     * ID matches. Order of steps: reject objects from another thread, return objects already in
     * this Realm file, consult the cache, then update or copy.
     */
    public static IDDocument copyOrUpdate(Realm realm, IDDocument object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object tied to a Realm on another thread cannot be read here, so it is
        // rejected before any of its fields are touched.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                if (cachedRealmObject.realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        // An object already managed by a Realm with the same path is returned as is; no copy or
        // update happens.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                io.realm.BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        io.realm.BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to results already produced in this operation, so the same
        // source object yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (IDDocument) cachedRealmObject;
        }

        IDDocument realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(IDDocument.class);
            final long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by the source object's ID; NO_MATCH turns the update into a plain
            // copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, ((IDDocumentRealmProxyInterface) object).realmGet$ID());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds the new proxy to the found row with acceptDefaultValue false, so
                    // construction-time assignments cannot overwrite the stored values.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(IDDocument.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.IDDocumentRealmProxy();
                    // Cached before update runs, so the same source object met again in this
                    // operation maps to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row matched; otherwise copy
        // creates a new row with the source's ID.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's ID and copies the other 23 fields into it. A second
     * call with the same source in the same cache returns the first result.
     */
    public static IDDocument copy(Realm realm, IDDocument newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (IDDocument) cachedRealmObject;
        }

        // The key goes to createObjectInternal, which fixes it on the new row; the copied fields
        // below skip ID for that reason. acceptDefaultValue false drops construction-time
        // assignments, so the copied values are the only data written.
        IDDocument realmObject = realm.createObjectInternal(IDDocument.class, ((IDDocumentRealmProxyInterface) newObject).realmGet$ID(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so any lookup of this source during the copy finds
        // the new object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentFrontPath(((IDDocumentRealmProxyInterface) newObject).realmGet$documentFrontPath());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentBackPath(((IDDocumentRealmProxyInterface) newObject).realmGet$documentBackPath());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$idIssueState(((IDDocumentRealmProxyInterface) newObject).realmGet$idIssueState());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationSucess(((IDDocumentRealmProxyInterface) newObject).realmGet$validationSucess());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationFailed(((IDDocumentRealmProxyInterface) newObject).realmGet$validationFailed());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationNotChecked(((IDDocumentRealmProxyInterface) newObject).realmGet$validationNotChecked());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$scanId(((IDDocumentRealmProxyInterface) newObject).realmGet$scanId());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$countryDocumentType(((IDDocumentRealmProxyInterface) newObject).realmGet$countryDocumentType());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentType(((IDDocumentRealmProxyInterface) newObject).realmGet$documentType());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentTypeMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$documentTypeMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$personalNumber(((IDDocumentRealmProxyInterface) newObject).realmGet$personalNumber());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$salutation(((IDDocumentRealmProxyInterface) newObject).realmGet$salutation());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$name(((IDDocumentRealmProxyInterface) newObject).realmGet$name());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$nameMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$nameMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$surname(((IDDocumentRealmProxyInterface) newObject).realmGet$surname());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$surnameMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$surnameMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$address(((IDDocumentRealmProxyInterface) newObject).realmGet$address());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validAddress(((IDDocumentRealmProxyInterface) newObject).realmGet$validAddress());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$addressMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$addressMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$dateOfBirth(((IDDocumentRealmProxyInterface) newObject).realmGet$dateOfBirth());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$mrz(((IDDocumentRealmProxyInterface) newObject).realmGet$mrz());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$issuingAuthority(((IDDocumentRealmProxyInterface) newObject).realmGet$issuingAuthority());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$issuingAuthorityMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$issuingAuthorityMobbScan());
        // Returns the new managed object, with every non-key field now equal to the source's.
        return realmObject;
    }

    /**
     * Writes one object as a new row straight through native table calls, with no proxy in
     * between, and returns the row index. An ID already present in the table is an error here.
     */
    public static long insert(Realm realm, IDDocument object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(IDDocument.class);
        long tableNativePtr = table.getNativeTablePointer();
        // Column indexes come from the Realm's schema, not from any proxy, so this works for
        // unmanaged source objects too.
        IDDocumentColumnInfo columnInfo = (IDDocumentColumnInfo) realm.schema.getColumnInfo(IDDocument.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        // The int ID is boxed here so it can be handed to throwDuplicatePrimaryKeyException for
        // its message.
        Integer primaryKeyValue = ((IDDocumentRealmProxyInterface) object).realmGet$ID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IDDocumentRealmProxyInterface) object).realmGet$ID());
        }
        // A new row is added only when no row has this ID. Otherwise
        // throwDuplicatePrimaryKeyException is called; insertOrUpdate would reuse the row instead.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((IDDocumentRealmProxyInterface) object).realmGet$ID(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, so later lookups in the same cache find this row
        // index.
        cache.put(object, rowIndex);
        // A null string is skipped, not written, so the cell stays as addEmptyRowWithPrimaryKey
        // left it. insertOrUpdate calls setNull instead.
        String realmGet$documentFrontPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentFrontPath();
        if (realmGet$documentFrontPath != null) {
            // The trailing false flag differs from the true flag the setters pass during
            // construction; every native write in the insert helpers uses false.
            Table.nativeSetString(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, realmGet$documentFrontPath, false);
        }
        String realmGet$documentBackPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentBackPath();
        if (realmGet$documentBackPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, realmGet$documentBackPath, false);
        }
        String realmGet$idIssueState = ((IDDocumentRealmProxyInterface)object).realmGet$idIssueState();
        if (realmGet$idIssueState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, realmGet$idIssueState, false);
        }
        String realmGet$validationSucess = ((IDDocumentRealmProxyInterface)object).realmGet$validationSucess();
        if (realmGet$validationSucess != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, realmGet$validationSucess, false);
        }
        String realmGet$validationFailed = ((IDDocumentRealmProxyInterface)object).realmGet$validationFailed();
        if (realmGet$validationFailed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, realmGet$validationFailed, false);
        }
        String realmGet$validationNotChecked = ((IDDocumentRealmProxyInterface)object).realmGet$validationNotChecked();
        if (realmGet$validationNotChecked != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, realmGet$validationNotChecked, false);
        }
        String realmGet$scanId = ((IDDocumentRealmProxyInterface)object).realmGet$scanId();
        if (realmGet$scanId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scanIdIndex, rowIndex, realmGet$scanId, false);
        }
        String realmGet$countryDocumentType = ((IDDocumentRealmProxyInterface)object).realmGet$countryDocumentType();
        if (realmGet$countryDocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, realmGet$countryDocumentType, false);
        }
        String realmGet$documentType = ((IDDocumentRealmProxyInterface)object).realmGet$documentType();
        if (realmGet$documentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, realmGet$documentType, false);
        }
        String realmGet$documentTypeMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$documentTypeMobbScan();
        if (realmGet$documentTypeMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, realmGet$documentTypeMobbScan, false);
        }
        String realmGet$personalNumber = ((IDDocumentRealmProxyInterface)object).realmGet$personalNumber();
        if (realmGet$personalNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, realmGet$personalNumber, false);
        }
        String realmGet$salutation = ((IDDocumentRealmProxyInterface)object).realmGet$salutation();
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        }
        String realmGet$name = ((IDDocumentRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$nameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$nameMobbScan();
        if (realmGet$nameMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, realmGet$nameMobbScan, false);
        }
        String realmGet$surname = ((IDDocumentRealmProxyInterface)object).realmGet$surname();
        if (realmGet$surname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, realmGet$surname, false);
        }
        String realmGet$surnameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$surnameMobbScan();
        if (realmGet$surnameMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, realmGet$surnameMobbScan, false);
        }
        String realmGet$address = ((IDDocumentRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        }
        // The boolean has no null case, so it is always written, even when false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.validAddressIndex, rowIndex, ((IDDocumentRealmProxyInterface)object).realmGet$validAddress(), false);
        String realmGet$addressMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$addressMobbScan();
        if (realmGet$addressMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, realmGet$addressMobbScan, false);
        }
        String realmGet$dateOfBirth = ((IDDocumentRealmProxyInterface)object).realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, realmGet$dateOfBirth, false);
        }
        String realmGet$mrz = ((IDDocumentRealmProxyInterface)object).realmGet$mrz();
        if (realmGet$mrz != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrzIndex, rowIndex, realmGet$mrz, false);
        }
        String realmGet$issuingAuthority = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthority();
        if (realmGet$issuingAuthority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, realmGet$issuingAuthority, false);
        }
        String realmGet$issuingAuthorityMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthorityMobbScan();
        if (realmGet$issuingAuthorityMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, realmGet$issuingAuthorityMobbScan, false);
        }
        // The row index lets callers of the insert helpers map the object to its row.
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses the table pointer, column info and key column for all
     * objects. Objects already in the cache are skipped, so a repeated object in the iterator is
     * written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(IDDocument.class);
        long tableNativePtr = table.getNativeTablePointer();
        IDDocumentColumnInfo columnInfo = (IDDocumentColumnInfo) realm.schema.getColumnInfo(IDDocument.class);
        long pkColumnIndex = table.getPrimaryKey();
        IDDocument object = null;
        while (objects.hasNext()) {
            // The cast assumes the iterator yields only IDDocument objects; any other model fails
            // here with a ClassCastException.
            object = (IDDocument) objects.next();
            if(!cache.containsKey(object)) {
                // A same-file managed object is only recorded with its existing row index, then
                // the loop moves on.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((IDDocumentRealmProxyInterface) object).realmGet$ID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IDDocumentRealmProxyInterface) object).realmGet$ID());
                }
                // As in the single-object insert, a matching ID raises the duplicate-key error,
                // which ends the whole batch at this object.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((IDDocumentRealmProxyInterface) object).realmGet$ID(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached right after the row is made, so a later repeat of this object in the
                // iterator is skipped.
                cache.put(object, rowIndex);
                // As in the single-object form, null strings are skipped, and only non-null values
                // are written into the new row.
                String realmGet$documentFrontPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentFrontPath();
                if (realmGet$documentFrontPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, realmGet$documentFrontPath, false);
                }
                String realmGet$documentBackPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentBackPath();
                if (realmGet$documentBackPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, realmGet$documentBackPath, false);
                }
                String realmGet$idIssueState = ((IDDocumentRealmProxyInterface)object).realmGet$idIssueState();
                if (realmGet$idIssueState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, realmGet$idIssueState, false);
                }
                String realmGet$validationSucess = ((IDDocumentRealmProxyInterface)object).realmGet$validationSucess();
                if (realmGet$validationSucess != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, realmGet$validationSucess, false);
                }
                String realmGet$validationFailed = ((IDDocumentRealmProxyInterface)object).realmGet$validationFailed();
                if (realmGet$validationFailed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, realmGet$validationFailed, false);
                }
                String realmGet$validationNotChecked = ((IDDocumentRealmProxyInterface)object).realmGet$validationNotChecked();
                if (realmGet$validationNotChecked != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, realmGet$validationNotChecked, false);
                }
                String realmGet$scanId = ((IDDocumentRealmProxyInterface)object).realmGet$scanId();
                if (realmGet$scanId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scanIdIndex, rowIndex, realmGet$scanId, false);
                }
                String realmGet$countryDocumentType = ((IDDocumentRealmProxyInterface)object).realmGet$countryDocumentType();
                if (realmGet$countryDocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, realmGet$countryDocumentType, false);
                }
                String realmGet$documentType = ((IDDocumentRealmProxyInterface)object).realmGet$documentType();
                if (realmGet$documentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, realmGet$documentType, false);
                }
                String realmGet$documentTypeMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$documentTypeMobbScan();
                if (realmGet$documentTypeMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, realmGet$documentTypeMobbScan, false);
                }
                String realmGet$personalNumber = ((IDDocumentRealmProxyInterface)object).realmGet$personalNumber();
                if (realmGet$personalNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, realmGet$personalNumber, false);
                }
                String realmGet$salutation = ((IDDocumentRealmProxyInterface)object).realmGet$salutation();
                if (realmGet$salutation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
                }
                String realmGet$name = ((IDDocumentRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$nameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$nameMobbScan();
                if (realmGet$nameMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, realmGet$nameMobbScan, false);
                }
                String realmGet$surname = ((IDDocumentRealmProxyInterface)object).realmGet$surname();
                if (realmGet$surname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, realmGet$surname, false);
                }
                String realmGet$surnameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$surnameMobbScan();
                if (realmGet$surnameMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, realmGet$surnameMobbScan, false);
                }
                String realmGet$address = ((IDDocumentRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                }
                // Written for every object in the batch, since a primitive boolean has no null to
                // skip.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.validAddressIndex, rowIndex, ((IDDocumentRealmProxyInterface)object).realmGet$validAddress(), false);
                String realmGet$addressMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$addressMobbScan();
                if (realmGet$addressMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, realmGet$addressMobbScan, false);
                }
                String realmGet$dateOfBirth = ((IDDocumentRealmProxyInterface)object).realmGet$dateOfBirth();
                if (realmGet$dateOfBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, realmGet$dateOfBirth, false);
                }
                String realmGet$mrz = ((IDDocumentRealmProxyInterface)object).realmGet$mrz();
                if (realmGet$mrz != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mrzIndex, rowIndex, realmGet$mrz, false);
                }
                String realmGet$issuingAuthority = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthority();
                if (realmGet$issuingAuthority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, realmGet$issuingAuthority, false);
                }
                String realmGet$issuingAuthorityMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthorityMobbScan();
                if (realmGet$issuingAuthorityMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, realmGet$issuingAuthorityMobbScan, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same ID is reused and overwritten instead of raising an
     * error. Every string column is written, null included, so the row ends up matching the object
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, IDDocument object, Map<RealmModel, Long> cache) {
        // A same-file managed object returns its row index with no writes.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(IDDocument.class);
        long tableNativePtr = table.getNativeTablePointer();
        IDDocumentColumnInfo columnInfo = (IDDocumentColumnInfo) realm.schema.getColumnInfo(IDDocument.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((IDDocumentRealmProxyInterface) object).realmGet$ID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IDDocumentRealmProxyInterface) object).realmGet$ID());
        }
        // A row is added only when the ID is new; otherwise the found row index is used for every
        // write below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((IDDocumentRealmProxyInterface) object).realmGet$ID(), false);
        }
        // Cached before any field write, so later lookups in the same cache map the object to this
        // row.
        cache.put(object, rowIndex);
        String realmGet$documentFrontPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentFrontPath();
        if (realmGet$documentFrontPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, realmGet$documentFrontPath, false);
        } else {
            // An explicit null write, so a reused row loses any older text in this column instead
            // of keeping it, which plain insert would do.
            Table.nativeSetNull(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, false);
        }
        String realmGet$documentBackPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentBackPath();
        if (realmGet$documentBackPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, realmGet$documentBackPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, false);
        }
        String realmGet$idIssueState = ((IDDocumentRealmProxyInterface)object).realmGet$idIssueState();
        if (realmGet$idIssueState != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, realmGet$idIssueState, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, false);
        }
        String realmGet$validationSucess = ((IDDocumentRealmProxyInterface)object).realmGet$validationSucess();
        if (realmGet$validationSucess != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, realmGet$validationSucess, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, false);
        }
        String realmGet$validationFailed = ((IDDocumentRealmProxyInterface)object).realmGet$validationFailed();
        if (realmGet$validationFailed != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, realmGet$validationFailed, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, false);
        }
        String realmGet$validationNotChecked = ((IDDocumentRealmProxyInterface)object).realmGet$validationNotChecked();
        if (realmGet$validationNotChecked != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, realmGet$validationNotChecked, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, false);
        }
        String realmGet$scanId = ((IDDocumentRealmProxyInterface)object).realmGet$scanId();
        if (realmGet$scanId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.scanIdIndex, rowIndex, realmGet$scanId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.scanIdIndex, rowIndex, false);
        }
        String realmGet$countryDocumentType = ((IDDocumentRealmProxyInterface)object).realmGet$countryDocumentType();
        if (realmGet$countryDocumentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, realmGet$countryDocumentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, false);
        }
        String realmGet$documentType = ((IDDocumentRealmProxyInterface)object).realmGet$documentType();
        if (realmGet$documentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, realmGet$documentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, false);
        }
        String realmGet$documentTypeMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$documentTypeMobbScan();
        if (realmGet$documentTypeMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, realmGet$documentTypeMobbScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, false);
        }
        String realmGet$personalNumber = ((IDDocumentRealmProxyInterface)object).realmGet$personalNumber();
        if (realmGet$personalNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, realmGet$personalNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, false);
        }
        String realmGet$salutation = ((IDDocumentRealmProxyInterface)object).realmGet$salutation();
        if (realmGet$salutation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
        }
        String realmGet$name = ((IDDocumentRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$nameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$nameMobbScan();
        if (realmGet$nameMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, realmGet$nameMobbScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, false);
        }
        String realmGet$surname = ((IDDocumentRealmProxyInterface)object).realmGet$surname();
        if (realmGet$surname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, realmGet$surname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.surnameIndex, rowIndex, false);
        }
        String realmGet$surnameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$surnameMobbScan();
        if (realmGet$surnameMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, realmGet$surnameMobbScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, false);
        }
        String realmGet$address = ((IDDocumentRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        // Always written, so a reused row takes the object's true or false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.validAddressIndex, rowIndex, ((IDDocumentRealmProxyInterface)object).realmGet$validAddress(), false);
        String realmGet$addressMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$addressMobbScan();
        if (realmGet$addressMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, realmGet$addressMobbScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, false);
        }
        String realmGet$dateOfBirth = ((IDDocumentRealmProxyInterface)object).realmGet$dateOfBirth();
        if (realmGet$dateOfBirth != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, realmGet$dateOfBirth, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, false);
        }
        String realmGet$mrz = ((IDDocumentRealmProxyInterface)object).realmGet$mrz();
        if (realmGet$mrz != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mrzIndex, rowIndex, realmGet$mrz, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mrzIndex, rowIndex, false);
        }
        String realmGet$issuingAuthority = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthority();
        if (realmGet$issuingAuthority != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, realmGet$issuingAuthority, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, false);
        }
        String realmGet$issuingAuthorityMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthorityMobbScan();
        if (realmGet$issuingAuthorityMobbScan != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, realmGet$issuingAuthorityMobbScan, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, false);
        }
        // The same index whether the row was created or reused.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate that shares one table pointer and one set of column indexes.
     * Cached objects are skipped, same-file managed objects are only recorded, and every other
     * object creates or overwrites the row with its ID.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(IDDocument.class);
        long tableNativePtr = table.getNativeTablePointer();
        IDDocumentColumnInfo columnInfo = (IDDocumentColumnInfo) realm.schema.getColumnInfo(IDDocument.class);
        long pkColumnIndex = table.getPrimaryKey();
        IDDocument object = null;
        while (objects.hasNext()) {
            // As in the batch insert, the cast requires every element to be an IDDocument.
            object = (IDDocument) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((IDDocumentRealmProxyInterface) object).realmGet$ID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((IDDocumentRealmProxyInterface) object).realmGet$ID());
                }
                // A new ID adds a row; an existing ID falls through with the found index, and the
                // fields below overwrite it.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((IDDocumentRealmProxyInterface) object).realmGet$ID(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$documentFrontPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentFrontPath();
                if (realmGet$documentFrontPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, realmGet$documentFrontPath, false);
                } else {
                    // A null string clears the cell, which matters when an existing row is being
                    // overwritten.
                    Table.nativeSetNull(tableNativePtr, columnInfo.documentFrontPathIndex, rowIndex, false);
                }
                String realmGet$documentBackPath = ((IDDocumentRealmProxyInterface)object).realmGet$documentBackPath();
                if (realmGet$documentBackPath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, realmGet$documentBackPath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.documentBackPathIndex, rowIndex, false);
                }
                String realmGet$idIssueState = ((IDDocumentRealmProxyInterface)object).realmGet$idIssueState();
                if (realmGet$idIssueState != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, realmGet$idIssueState, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idIssueStateIndex, rowIndex, false);
                }
                String realmGet$validationSucess = ((IDDocumentRealmProxyInterface)object).realmGet$validationSucess();
                if (realmGet$validationSucess != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, realmGet$validationSucess, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validationSucessIndex, rowIndex, false);
                }
                String realmGet$validationFailed = ((IDDocumentRealmProxyInterface)object).realmGet$validationFailed();
                if (realmGet$validationFailed != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, realmGet$validationFailed, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validationFailedIndex, rowIndex, false);
                }
                String realmGet$validationNotChecked = ((IDDocumentRealmProxyInterface)object).realmGet$validationNotChecked();
                if (realmGet$validationNotChecked != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, realmGet$validationNotChecked, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.validationNotCheckedIndex, rowIndex, false);
                }
                String realmGet$scanId = ((IDDocumentRealmProxyInterface)object).realmGet$scanId();
                if (realmGet$scanId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.scanIdIndex, rowIndex, realmGet$scanId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.scanIdIndex, rowIndex, false);
                }
                String realmGet$countryDocumentType = ((IDDocumentRealmProxyInterface)object).realmGet$countryDocumentType();
                if (realmGet$countryDocumentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, realmGet$countryDocumentType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryDocumentTypeIndex, rowIndex, false);
                }
                String realmGet$documentType = ((IDDocumentRealmProxyInterface)object).realmGet$documentType();
                if (realmGet$documentType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, realmGet$documentType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.documentTypeIndex, rowIndex, false);
                }
                String realmGet$documentTypeMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$documentTypeMobbScan();
                if (realmGet$documentTypeMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, realmGet$documentTypeMobbScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.documentTypeMobbScanIndex, rowIndex, false);
                }
                String realmGet$personalNumber = ((IDDocumentRealmProxyInterface)object).realmGet$personalNumber();
                if (realmGet$personalNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, realmGet$personalNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.personalNumberIndex, rowIndex, false);
                }
                String realmGet$salutation = ((IDDocumentRealmProxyInterface)object).realmGet$salutation();
                if (realmGet$salutation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.salutationIndex, rowIndex, realmGet$salutation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.salutationIndex, rowIndex, false);
                }
                String realmGet$name = ((IDDocumentRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$nameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$nameMobbScan();
                if (realmGet$nameMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, realmGet$nameMobbScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameMobbScanIndex, rowIndex, false);
                }
                String realmGet$surname = ((IDDocumentRealmProxyInterface)object).realmGet$surname();
                if (realmGet$surname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.surnameIndex, rowIndex, realmGet$surname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.surnameIndex, rowIndex, false);
                }
                String realmGet$surnameMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$surnameMobbScan();
                if (realmGet$surnameMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, realmGet$surnameMobbScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.surnameMobbScanIndex, rowIndex, false);
                }
                String realmGet$address = ((IDDocumentRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                // Written unconditionally, like every boolean write in these helpers.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.validAddressIndex, rowIndex, ((IDDocumentRealmProxyInterface)object).realmGet$validAddress(), false);
                String realmGet$addressMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$addressMobbScan();
                if (realmGet$addressMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, realmGet$addressMobbScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressMobbScanIndex, rowIndex, false);
                }
                String realmGet$dateOfBirth = ((IDDocumentRealmProxyInterface)object).realmGet$dateOfBirth();
                if (realmGet$dateOfBirth != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, realmGet$dateOfBirth, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateOfBirthIndex, rowIndex, false);
                }
                String realmGet$mrz = ((IDDocumentRealmProxyInterface)object).realmGet$mrz();
                if (realmGet$mrz != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.mrzIndex, rowIndex, realmGet$mrz, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mrzIndex, rowIndex, false);
                }
                String realmGet$issuingAuthority = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthority();
                if (realmGet$issuingAuthority != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, realmGet$issuingAuthority, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.issuingAuthorityIndex, rowIndex, false);
                }
                String realmGet$issuingAuthorityMobbScan = ((IDDocumentRealmProxyInterface)object).realmGet$issuingAuthorityMobbScan();
                if (realmGet$issuingAuthorityMobbScan != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, realmGet$issuingAuthorityMobbScan, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.issuingAuthorityMobbScanIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged IDDocument carrying the source's 24 values. Nothing is returned when
     * currentDepth exceeds maxDepth or the source is null; for example, currentDepth 2 with
     * maxDepth 1 gives null.
     */
    public static IDDocument createDetachedCopy(IDDocument realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each source, the unmanaged copy and the smallest depth at which
        // it was built.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        IDDocument unmanagedObject;
        // Cached at minDepth 3 and met again at depth 1: the same unmanaged object is refilled and
        // its minDepth lowered to 1. Met at depth 3 or deeper, it is returned unchanged.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (IDDocument)cachedObject.object;
            } else {
                // Reuses the existing instance, so references already handed out stay valid while
                // its fields are refilled below.
                unmanagedObject = (IDDocument)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new unmanaged instance is cached with the current depth before any field is
            // copied.
            unmanagedObject = new IDDocument();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$ID(((IDDocumentRealmProxyInterface) realmObject).realmGet$ID());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$documentFrontPath(((IDDocumentRealmProxyInterface) realmObject).realmGet$documentFrontPath());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$documentBackPath(((IDDocumentRealmProxyInterface) realmObject).realmGet$documentBackPath());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$idIssueState(((IDDocumentRealmProxyInterface) realmObject).realmGet$idIssueState());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$validationSucess(((IDDocumentRealmProxyInterface) realmObject).realmGet$validationSucess());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$validationFailed(((IDDocumentRealmProxyInterface) realmObject).realmGet$validationFailed());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$validationNotChecked(((IDDocumentRealmProxyInterface) realmObject).realmGet$validationNotChecked());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$scanId(((IDDocumentRealmProxyInterface) realmObject).realmGet$scanId());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$countryDocumentType(((IDDocumentRealmProxyInterface) realmObject).realmGet$countryDocumentType());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$documentType(((IDDocumentRealmProxyInterface) realmObject).realmGet$documentType());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$documentTypeMobbScan(((IDDocumentRealmProxyInterface) realmObject).realmGet$documentTypeMobbScan());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$personalNumber(((IDDocumentRealmProxyInterface) realmObject).realmGet$personalNumber());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$salutation(((IDDocumentRealmProxyInterface) realmObject).realmGet$salutation());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$name(((IDDocumentRealmProxyInterface) realmObject).realmGet$name());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$nameMobbScan(((IDDocumentRealmProxyInterface) realmObject).realmGet$nameMobbScan());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$surname(((IDDocumentRealmProxyInterface) realmObject).realmGet$surname());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$surnameMobbScan(((IDDocumentRealmProxyInterface) realmObject).realmGet$surnameMobbScan());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$address(((IDDocumentRealmProxyInterface) realmObject).realmGet$address());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$validAddress(((IDDocumentRealmProxyInterface) realmObject).realmGet$validAddress());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$addressMobbScan(((IDDocumentRealmProxyInterface) realmObject).realmGet$addressMobbScan());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$dateOfBirth(((IDDocumentRealmProxyInterface) realmObject).realmGet$dateOfBirth());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$mrz(((IDDocumentRealmProxyInterface) realmObject).realmGet$mrz());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$issuingAuthority(((IDDocumentRealmProxyInterface) realmObject).realmGet$issuingAuthority());
        ((IDDocumentRealmProxyInterface) unmanagedObject).realmSet$issuingAuthorityMobbScan(((IDDocumentRealmProxyInterface) realmObject).realmGet$issuingAuthorityMobbScan());
        // The result is detached: later changes to the row do not reach it, and its setters do not
        // write to the Realm.
        return unmanagedObject;
    }

    /**
     * Copies the 23 non-key fields from newObject onto an already bound managed object, nulls
     * included. ID is skipped because the row already holds it and realmSet$ID would throw. The
     * cache parameter is not consulted.
     */
    static IDDocument update(Realm realm, IDDocument realmObject, IDDocument newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentFrontPath(((IDDocumentRealmProxyInterface) newObject).realmGet$documentFrontPath());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentBackPath(((IDDocumentRealmProxyInterface) newObject).realmGet$documentBackPath());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$idIssueState(((IDDocumentRealmProxyInterface) newObject).realmGet$idIssueState());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationSucess(((IDDocumentRealmProxyInterface) newObject).realmGet$validationSucess());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationFailed(((IDDocumentRealmProxyInterface) newObject).realmGet$validationFailed());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validationNotChecked(((IDDocumentRealmProxyInterface) newObject).realmGet$validationNotChecked());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$scanId(((IDDocumentRealmProxyInterface) newObject).realmGet$scanId());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$countryDocumentType(((IDDocumentRealmProxyInterface) newObject).realmGet$countryDocumentType());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentType(((IDDocumentRealmProxyInterface) newObject).realmGet$documentType());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$documentTypeMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$documentTypeMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$personalNumber(((IDDocumentRealmProxyInterface) newObject).realmGet$personalNumber());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$salutation(((IDDocumentRealmProxyInterface) newObject).realmGet$salutation());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$name(((IDDocumentRealmProxyInterface) newObject).realmGet$name());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$nameMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$nameMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$surname(((IDDocumentRealmProxyInterface) newObject).realmGet$surname());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$surnameMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$surnameMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$address(((IDDocumentRealmProxyInterface) newObject).realmGet$address());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$validAddress(((IDDocumentRealmProxyInterface) newObject).realmGet$validAddress());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$addressMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$addressMobbScan());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$dateOfBirth(((IDDocumentRealmProxyInterface) newObject).realmGet$dateOfBirth());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$mrz(((IDDocumentRealmProxyInterface) newObject).realmGet$mrz());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$issuingAuthority(((IDDocumentRealmProxyInterface) newObject).realmGet$issuingAuthority());
        ((IDDocumentRealmProxyInterface) realmObject).realmSet$issuingAuthorityMobbScan(((IDDocumentRealmProxyInterface) newObject).realmGet$issuingAuthorityMobbScan());
        // Returns the same object it was given, now holding newObject's values.
        return realmObject;
    }

    /**
     * Builds a one-line text form listing all 24 fields in schema order, for example "IDDocument =
     * [{ID:7},{documentFrontPath:null},...,{validAddress:false},...]".
     */
    @Override
    public String toString() {
        // Returns early when the object is no longer valid, so the getters below, which check
        // validity, are never reached on an unusable object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("IDDocument = [");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentFrontPath:");
        // Each string getter runs twice, once for the null test and once for the value, so every
        // string field is read from the row two times.
        stringBuilder.append(realmGet$documentFrontPath() != null ? realmGet$documentFrontPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentBackPath:");
        stringBuilder.append(realmGet$documentBackPath() != null ? realmGet$documentBackPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idIssueState:");
        stringBuilder.append(realmGet$idIssueState() != null ? realmGet$idIssueState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validationSucess:");
        stringBuilder.append(realmGet$validationSucess() != null ? realmGet$validationSucess() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validationFailed:");
        stringBuilder.append(realmGet$validationFailed() != null ? realmGet$validationFailed() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validationNotChecked:");
        stringBuilder.append(realmGet$validationNotChecked() != null ? realmGet$validationNotChecked() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scanId:");
        stringBuilder.append(realmGet$scanId() != null ? realmGet$scanId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryDocumentType:");
        stringBuilder.append(realmGet$countryDocumentType() != null ? realmGet$countryDocumentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentType:");
        stringBuilder.append(realmGet$documentType() != null ? realmGet$documentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{documentTypeMobbScan:");
        stringBuilder.append(realmGet$documentTypeMobbScan() != null ? realmGet$documentTypeMobbScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personalNumber:");
        stringBuilder.append(realmGet$personalNumber() != null ? realmGet$personalNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{salutation:");
        stringBuilder.append(realmGet$salutation() != null ? realmGet$salutation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nameMobbScan:");
        stringBuilder.append(realmGet$nameMobbScan() != null ? realmGet$nameMobbScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surname:");
        stringBuilder.append(realmGet$surname() != null ? realmGet$surname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{surnameMobbScan:");
        stringBuilder.append(realmGet$surnameMobbScan() != null ? realmGet$surnameMobbScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validAddress:");
        // A boolean is appended directly, since it cannot be null.
        stringBuilder.append(realmGet$validAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addressMobbScan:");
        stringBuilder.append(realmGet$addressMobbScan() != null ? realmGet$addressMobbScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateOfBirth:");
        stringBuilder.append(realmGet$dateOfBirth() != null ? realmGet$dateOfBirth() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mrz:");
        stringBuilder.append(realmGet$mrz() != null ? realmGet$mrz() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuingAuthority:");
        stringBuilder.append(realmGet$issuingAuthority() != null ? realmGet$issuingAuthority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{issuingAuthorityMobbScan:");
        stringBuilder.append(realmGet$issuingAuthorityMobbScan() != null ? realmGet$issuingAuthorityMobbScan() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns the state shared by the static helpers, which read the bound Realm and row from
        // it to decide whether an object belongs to a given file.
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, the same three values equals compares, so
     * equal proxies share a hash. It needs a bound proxyState.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int. Example: index 5 gives 5. Index 2^32 + 3 gives (2^32 +
        // 3) XOR 1 = 2^32 + 2, whose low 32 bits are 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the class, the Realm path, the table name and the row
     * index. Two separate instances bound to the same row in the same file are therefore equal,
     * while an unmanaged IDDocument never equals a proxy, because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IDDocumentRealmProxy aIDDocument = (IDDocumentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aIDDocument.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal, and one null against a non-null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aIDDocument.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once path and table match, so the same row index in different files or
        // tables never counts as equal.
        if (proxyState.getRow$realm().getIndex() != aIDDocument.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}

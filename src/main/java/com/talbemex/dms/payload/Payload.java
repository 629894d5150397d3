package com.talbemex.dms.payload;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talbemex.dms.imported.CpmBase;
import com.talbemex.dms.imported.resolver.ResolveUtils;
import com.talbemex.dms.internal.StringUtils;
import com.talbemex.dms.internal.readers.barcodereader.PayloadBarcode;
import com.talbemex.dms.internal.readers.barcodereader.QRBarResult;
import com.talbemex.dms.readers.BaseReader;
import com.talbemex.dms.resolver.ContentItem;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parsed views (SGTIN, expanded fresh, DataBar, simple product) are built on first request from
 * the CPM path and kept on this instance.
 */
public class Payload {

  // Default Fastpath resolver URLs
  public static final String FastPath_Labs = "https://staging.service-host.example";
  public static final String FastPath_Production = "https://api.service-host.example";

  // Note: ids are grouped in blocks of 100, one block per representation group.

  // Basic/common representations get low ids, with all under 100 reserved
  private static final int ID_UPC_A = 1;
  private static final int ID_UPC_E = 2;
  private static final int ID_EAN_13 = 3;
  private static final int ID_EAN_8 = 4;
  private static final int ID_CODE_39 = 5;
  private static final int ID_CODE_128 = 6;
  private static final int ID_DATABAR = 7;
  private static final int ID_QRCODE = 8;
  private static final int ID_GTIN_14 = 9;
  private static final int ID_IMAGE_TALBEMEX = 10;
  private static final int ID_AUDIO_TALBEMEX = 11;
  private static final int ID_DESCRIPTION = 12;
  private static final int ID_UNSTRUCTURED = 13;
  private static final int ID_IMAGE_RECOGNITION = 14;
  private static final int ID_VARIABLE_MEASURE = 15;
  private static final int ID_GIAI = 16;
  private static final int ID_ITF = 17;

  // SGTIN-96 representations.
  private static final int OFFSET_SGTIN96 = 100;
  private static final int ID_SGTIN96_STD_FORMAT = 100;
  private static final int ID_SGTIN96_SERIAL = 101;
  private static final int ID_SGTIN96_COMPANY = 102;
  private static final int ID_SGTIN96_REFERENCE = 103;
  private static final int ID_SGTIN96_INDICATOR = 104;
  private static final int ID_SGTIN96_FILTERVALUE = 105;

  // DataBar representations.
  private static final int OFFSET_DATABAR = 200;
  private static final int ID_DATABAR_FORMATTED_LIST = 200;

  // GS1 representations.
  private static final int OFFSET_GS1_AI = 300;
  private static final int ID_GS1_AI_PRICE = 300;
  private static final int ID_GS1_AI_WEIGHT_LB = 301;
  private static final int ID_GS1_AI_WEIGHT_KG = 302;
  private static final int ID_GS1_AI_SELLBYDATE = 303;
  private static final int ID_GS1_AI_ITEMCOUNT = 304;

  // SimpleProductID representations.
  private static final int OFFSET_SPID = 400;
  private static final int ID_SPID_EXTRA_DATA = 400;

  // GIAA representations.
  private static final int OFFSET_GIAI = 500;
  private static final int ID_GIAI_COMPANYPREFIX = 500;
  private static final int ID_GIAI_ASSETID = 501;

  /**
   * GS AI values are used by both GS1 and GS1DataBar (aka Expanded Fresh) payloads
   */
  private static final String AI_PRICE = "3922";
  private static final String AI_WEIGHT_LB = "3203";
  private static final String AI_WEIGHT_KG = "3103";
  private static final String AI_SELL_BY_DATE = "16";
  private static final String AI_COUNT = "30";

  private static final String VMN_PREFIX_EAN_13 = "02";
  private static final String VMN_PREFIX_UPC_A = "002";
  private static final String AI_GTIN = "01";

  private static final int GIAI_LENGTH = 17;
  private static final int GIAI_COMPANY_LENGTH = 8;
  private static final int GIAI_ASSET_LENGTH = GIAI_LENGTH - GIAI_COMPANY_LENGTH;


  /**
   * getAllRepresentations reports only the enums listed here, so a new Representation enum must
   * also be added to this table or its values are never returned.
   */
  private static final Representation[][] mRepTypes = {
      BasicRepresentation.values(),
      Sgtin96Representation.values(),
      DataBarRepresentation.values(),
      GS1_AI_Representation.values(),
      SimpleProductIDRepresentation.values(),
      GIAAFieldRepresentation.values()
  };

  CpmBase mCpm;

  private SgtinInfo mSgtin;
  private ExpandedFreshInfo mExpandedFresh;
  private List<DataBarInfo> mDatabar;
  private SimpleProductInfo mSimpleInfo;
  private BaseReader.Symbology mSymbology;

  /**
   * Wrap a payload received from a reader with this class in order to be able to interrogate the
   * payload in a consistent way (eg asking for UPC-A) regardless of the source type.
   *
   * @param payload raw payload from a reader
   */
  public Payload(String payload) {
    mCpm = new CpmBase(payload);

    // Symbology is computed once at construction and never recomputed.
    mSymbology = findSymbology();
  }

  /**
   * @return the original string representation of the payload passed in. Note that this is the CPM,
   * which includes Information Bytes from multiple payloads.
   */
  @NonNull
  public String getPayloadString() {
    return mCpm.getCpmPath();
  }

  /**
   * Gets the symbology type for the detected payload.
   *
   * @return {@link com.talbemex.dms.readers.BaseReader.Symbology} representing the symbology
   * detected.
   */
  @SuppressWarnings("unused")
  public BaseReader.Symbology getSymbology() {
    return mSymbology;
  }

  /**
   * Compare to other Payload. Useful in case we need to ensure that the payload has changed.
   *
   * @param payload Payload for comparison.
   * @return true when both payloads are equal, false otherwise
   */
  @SuppressWarnings("WeakerAccess")
  public boolean equals(Payload payload) {
    if (payload == null) {
      return false;
    }
    // Equality is an exact comparison of CPM path strings. This overloads rather than overrides
    // Object.equals, so equals(Object) and hash-based collections still compare by identity.
    return (mCpm.getCpmPath().compareTo(payload.mCpm.getCpmPath()) == 0);
  }

  /**
   * Get value of the requested representation.
   *
   * @param repType Representation of interest (e.g. {Basic.UPC_A} or
   *                {SimpleProductIDRepresentation.SPID_ExtraData}.
   * @return String value of the requested representation if available, null otherwise.
   */
  @Nullable
  public String getRepresentation(Representation repType) {

    String value = null;

    // Dispatch is by id alone, so ids must stay unique across all Representation enums; a custom
    // Representation that reuses one of these ids gets that built-in value.
    switch (repType.getId()) {
      case ID_CODE_39:
        if (mCpm.isCode39() && !mCpm.isObscured()) {
          value = mCpm.getBarcodeValue();
        }
        break;
      case ID_CODE_128:
        if (mCpm.isCode128() && !mCpm.isObscured()) {
          value = mCpm.getBarcodeValue();
        }
        break;
      case ID_ITF:
        if (mCpm.isCodeITF()) {
          value = mCpm.getValue();
        }
        break;
      case ID_UNSTRUCTURED:
        // Later checks overwrite earlier ones, so a QR code value takes precedence. Unlike the
        // specific barcode representations, this one is not suppressed for obscured payloads.
        if (mCpm.isCode39() || mCpm.isCode128()) {
          value = mCpm.getBarcodeValue();
        }
        if (mCpm.isCodeITF()) {
          value = mCpm.getValue();
        }
        if (mCpm.isQRCode()) {
          value = mCpm.getValue();
        }
        break;

      case ID_UPC_A:
        String rep = getUPCAorEAN13fromGtin14();
        if (rep != null) {
          // UPC-A is GTIN-14 with two leading zeros, e.g. "00012345678905" becomes "012345678905".
          // Any other prefix or length gives null.
          value = rep.length() == 14 && rep.substring(0, 2).equals("00") ? rep.substring(2) : null;
        }
        break;

      case ID_EAN_13:
        String s = getUPCAorEAN13fromGtin14();
        if (s != null) {
          // EAN-13 is GTIN-14 with one leading zero, e.g. "04006381333931" becomes
          // "4006381333931".
          value = s.length() == 14 && s.substring(0, 1).equals("0") ? s.substring(1) : null;
        }
        break;

      case ID_UPC_E:
        // If the watermark is UPC-E and not obscured, we simply get the value from the CPM
        if (mCpm.isValidUPCE() && !mCpm.isObscured()) {
          // The UPC-E barcode value is padded to 8 characters. Any other source falls back to the
          // UPC-E derived from simple product info.
          value = StringUtils.padToLength(mCpm.getBarcodeValue(), 8);
        }
        // Otherwise, we create simple product info from the CPM and take its UPC-E value
        else {
          if (createSimpleProduct()) {
            value = mSimpleInfo.getUpcE();
          }
        }
        break;

      case ID_EAN_8:
        if (mCpm.isValidEAN8() && !mCpm.isObscured()) {
          // A watermark carrying a GTIN has its first six characters dropped, so a 14-character
          // value leaves the 8-digit EAN-8. A plain EAN-8 barcode is padded to 8 instead.
          value = mCpm.isWatermarkWithGtin() ? mCpm.getBarcodeValue().substring(6)
              : StringUtils.padToLength(mCpm.getBarcodeValue(), 8);
        }
        break;

      case ID_GTIN_14:
        value = getGtin14();
        break;

      case ID_DATABAR:
        if (mCpm.isDataBar() && !mCpm.isObscured()) {
          value = mCpm.getBarcodeValue();
        } else {
          if (createExpandedFresh()) {
            value = mExpandedFresh.getDataBar();
          }
        }
        break;

      case ID_QRCODE:
        if (mCpm.isQRCode() && !mCpm.isObscured()) {
          value = mCpm.getValue();
        }
        break;

      case ID_IMAGE_TALBEMEX:
        if (mCpm.isImageWatermark() && !mCpm.isObscured()) {
          value = mCpm.getCpmPath();
        }
        break;

      case ID_IMAGE_RECOGNITION:
        if (mCpm.isImageRecognition()) {
          value = mCpm.getCpmPath();
        }
        break;

      case ID_AUDIO_TALBEMEX:
        if (mCpm.isAudio()) {
          value = mCpm.getCpmPath();
        }
        break;

      case ID_DESCRIPTION:
        // mSymbology is set in the constructor and defaults to Undefined, so it is never null
        // here. Description is therefore always non-null and always appears in
        // getAllRepresentations.
        StringBuilder str = new StringBuilder(mSymbology.getName());
        str.append(": ");

        if (mCpm.isAudio() || mCpm.isMobileWatermark() || mCpm.isImageRecognition()) {
          str.append(mCpm.getCpmPath());
        } else if (mCpm.isGiai()) {
          // This appends the unconverted value read for version 8, subtype 1, not the decimal form
          // that the GIAI representation returns.
          str.append(mCpm.getValueForVersionAndSubtype(8, 1));
        } else if (mCpm.isProductWatermark()) {
          final String barcodeValue = mCpm.getBarcodeValue();
          str.append(barcodeValue.isEmpty() ? getGtin14() : barcodeValue);
        } else if (mCpm.is1DBarCode()) {
          str.append(mCpm.getBarcodeValue());
        } else if (mCpm.isQRCode()) {
          str.append(mCpm.getValue());
        }
        value = str.toString();
        break;

      case ID_VARIABLE_MEASURE:
        // These cases return directly instead of breaking; the outcome is the same as assigning
        // value.
        return getVariableMeasure();

      case ID_GIAI:
        return getGIAIValue();

      // Non-basic representations.
      case ID_SGTIN96_COMPANY:
        if (createSgtin()) {
          value = mSgtin.getCompanyPrefix();
        }
        break;
      case ID_SGTIN96_SERIAL:
        if (createSgtin()) {
          value = mSgtin.getSerialNumber();
        }
        break;
      case ID_SGTIN96_REFERENCE:
        if (createSgtin()) {
          value = mSgtin.getItemReference();
        }
        break;
      case ID_SGTIN96_INDICATOR:
        if (createSgtin()) {
          value = mSgtin.getIndicatorDigit();
        }
        break;
      case ID_SGTIN96_STD_FORMAT:
        if (createSgtin()) {
          value = mSgtin.getSgtin();
        }
        break;
      case ID_SGTIN96_FILTERVALUE:
        if (createSgtin()) {
          value = mSgtin.getFilterValueAsString();
        }
        break;

      case ID_DATABAR_FORMATTED_LIST:
        // Expanded fresh is tried first because it fills mDatabar from its own DataBar string.
        // createDataBar only parses the CPM path while mDatabar is still null, so swapping the
        // order would read AIs from the raw CPM instead.
        if ((createExpandedFresh() || createDataBar()) && mDatabar != null) {
          value = DataBarInfo.getFormatted(mDatabar);
        }
        break;

      case ID_GS1_AI_PRICE:
        if (createExpandedFresh() || createDataBar()) {
          value = getValueForApplicationIdentifier(AI_PRICE);
        }
        break;

      case ID_GS1_AI_WEIGHT_LB:
        if (createExpandedFresh() || createDataBar()) {
          value = getValueForApplicationIdentifier(AI_WEIGHT_LB);
        }
        break;
      case ID_GS1_AI_WEIGHT_KG:
        if (createExpandedFresh() || createDataBar()) {
          value = getValueForApplicationIdentifier(AI_WEIGHT_KG);
        }
        break;
      case ID_GS1_AI_SELLBYDATE:
        if (createExpandedFresh() || createDataBar()) {
          value = getValueForApplicationIdentifier(AI_SELL_BY_DATE);
        }
        break;
      case ID_GS1_AI_ITEMCOUNT:
        if (createExpandedFresh() || createDataBar()) {
          value = getValueForApplicationIdentifier(AI_COUNT);
        }
        break;

      case ID_SPID_EXTRA_DATA:
        if (createSimpleProduct()) {
          value = mSimpleInfo.getExtraData();
        }
        break;

      case ID_GIAI_COMPANYPREFIX: {
        String giai = getGIAIValue();
        // getGIAIValue always returns exactly 17 characters or null, so both substrings are in
        // range: the first 8 are the company prefix and the remaining 9 are the asset id.
        value = giai == null ? null : giai.substring(0, GIAI_COMPANY_LENGTH);
        break;
      }
      case ID_GIAI_ASSETID: {
        String giai = getGIAIValue();
        value = giai == null ? null : giai.substring(GIAI_COMPANY_LENGTH);
        break;
      }
    }

    return value;
  }

  /**
   * Get all representations for this payload.  Only those not null are included.
   *
   * @return Representations as a map where the key is the type of representation, and the value is
   * the content.
   */
  @NonNull
  public Map<Representation, String> getAllRepresentations() {

    // Keys are the enum constants, so iteration order of the returned map is not the order of
    // mRepTypes.
    Map<Representation, String> values = new HashMap<>();
    for (Representation[] array : mRepTypes) {
      for (Representation i : array) {
        String value = getRepresentation(i);
        if (value != null) {
          values.put(i, value);
        }
      }
    }

    return values;
  }

  /**
   * Build FastPath resolver query from a supplied server URL.  If the payload is resolvable a path
   * to a product resolver will be generated.  Otherwise simulation will be performed and data will
   * be embed in a temporary resolver path.
   * <p>
   * NOTE: This does not call a resolver to resolve payload on the server.  You will have to follow
   * up by calling the resolver URL to get content.
   *
   * @param serverUrl URL to FastPath resolver server, for example
   *                  {@link Payload#FastPath_Production} or {@link Payload#FastPath_Labs}.
   * @return URL supporting FastPath query.
   */
  @NonNull
  public String buildFastPathForServer(@NonNull String serverUrl) {
    String query = getFastPath();

    // Return complete URL if supplied.
    if (query.startsWith("http:") || query.startsWith("https:")) {
      return query;
    }

    // Make sure there is no ending forward slash.
    if (serverUrl.endsWith("/")) {
      serverUrl = serverUrl.substring(0, serverUrl.length() - 1);
    }

    return serverUrl + query;
  }

  @Nullable
  private String getGtin14() {
    String gtin14 = null;
    // Obscured payloads never expose a GTIN-14, so every representation derived from it is also
    // null for them.
    if (mCpm.isObscured()) {
      return gtin14;
    }
    // Sources are tried in a fixed order: SGTIN, expanded fresh, DataBar AI 01, simple product,
    // then the plain barcode value padded to 14. The first one that parses wins.
    if (createSgtin()) {
      gtin14 = mSgtin.getGtin14();
    } else if (createExpandedFresh()) {
      gtin14 = mExpandedFresh.getGtin14();
    } else if (createDataBar()) {
      gtin14 = getValueForApplicationIdentifier(AI_GTIN);
    } else if (createSimpleProduct()) {
      gtin14 = mSimpleInfo.getGtin14();
    } else if (mCpm.isWatermarkWithGtin() || mCpm.isValidUPCA() || mCpm.isValidEAN13() || mCpm.isImageRecognitionWithGtin()) {
      gtin14 = StringUtils.padToLength(mCpm.getBarcodeValue(), 14);
    } else if (mCpm.isCodeITF_GTIN()) {
      gtin14 = StringUtils.padToLength(mCpm.getBarcodeValue(), 14);
    }
    return gtin14;
  }

  @Nullable
  private String getVariableMeasure() {
    if (mCpm.isObscured()) {
      return null;
    }
    String rep = getGtin14();
    String value = null;
    if (rep != null) {
      if (rep.startsWith(VMN_PREFIX_UPC_A)) {
        value = rep.substring(VMN_PREFIX_UPC_A.length());
      } else if (rep.startsWith(VMN_PREFIX_EAN_13)) {
        // Both prefixes strip three characters: "002" for UPC-A, and "02" plus one more digit for
        // EAN-13. For example, "02123456789012" becomes "23456789012".
        value = rep.substring(VMN_PREFIX_EAN_13.length() + 1);
      }
    }
    return value;
  }

  private String getUPCAorEAN13fromGtin14() {
    String returnValue = getGtin14();
    // A payload encoded as UPC-E yields no UPC-A or EAN-13, even though its GTIN-14 is known.
    if (returnValue != null && mCpm.isEncodedUPCE()) {
      returnValue = null;
    }
    return returnValue;
  }

  public String getValueForApplicationIdentifier(String ai) {
    // Obscured payloads never expose AI values, even when DataBar info is present.
    if (mCpm.isObscured()) {
      return null;
    }

    if ((createExpandedFresh() || createDataBar()) && mDatabar != null) {
      Iterator<DataBarInfo> iterator = mDatabar.iterator();
      while (iterator.hasNext()) {
        DataBarInfo i = iterator.next();
        // The first entry with a matching AI wins. Later duplicates of the same AI are ignored.
        if (i.getAI().compareTo(ai) == 0) {
          return i.getValue();
        }
      }
    }
    return null;
  }

  private String getFastPath() {
    if (ResolveUtils.isResolvable(this)) {
      return ResolveUtils.buildFastPathBasePath(mCpm.getCpmPath(), mCpm.isObscured());
    } else {
      // Non-resolvable payloads are simulated, and the content of the first simulated content item
      // becomes the query.
      ContentItem item = (ContentItem) ResolveUtils.simulateResolver(this).getContentData().getContentItems().get(0);

      return item.getContent(); // this is the temporary resolver we generate
    }
  }

  // Lazily creates the SGTIN info and reports whether it is available.
  private boolean createSgtin() {
    if (mSgtin == null) {
      mSgtin = SgtinInfo.getSgtinInfo(mCpm.getCpmPath());
    }
    return mSgtin != null;
  }

  /**
   * Besides the expanded fresh info, this rewraps its DataBar string as a 1D DataBar barcode
   * result and parses it into mDatabar, so GS1 AI lookups work for expanded fresh payloads too.
   */
  private boolean createExpandedFresh() {
    if (mExpandedFresh == null) {
      mExpandedFresh = ExpandedFreshInfo.getExpandedFreshInfo(mCpm.getCpmPath());
      if (mExpandedFresh != null) {
        String databar = mExpandedFresh.getDataBar();
        if (databar != null && databar.length() != 0) {
          QRBarResult result = new QRBarResult(BaseReader.ImageSymbology.Image_1D_DataBar.getBitmaskValue(), databar);
          PayloadBarcode pb = new PayloadBarcode(result);
          mDatabar = DataBarInfo.getDataBarInfo(pb.getCpmPath());
        }
      }
    }
    return mExpandedFresh != null;
  }

  private boolean createDataBar() {
    if (mDatabar == null) {
      mDatabar = DataBarInfo.getDataBarInfo(mCpm.getCpmPath());
    }
    return mDatabar != null;
  }

  private boolean createSimpleProduct() {
    if (mSimpleInfo == null) {
      mSimpleInfo = SimpleProductInfo.getSimpleProductInfo(mCpm.getCpmPath());
    }
    return mSimpleInfo != null;
  }

  private String getGIAIValue() {
    String giai = mCpm.getValueForVersionAndSubtype(8, 1);
    if (giai != null) {
      // The raw value is hex and is converted to decimal digits. For example, hex "FF" becomes
      // "255", which is then padded to 17 characters. A result longer than 17 digits gives null. A
      // non-hex string makes BigInteger throw NumberFormatException.
      giai = new BigInteger(giai, 16).toString();
      if (giai.length() > GIAI_LENGTH) {
        giai = null;
      } else {
        giai = StringUtils.padToLength(giai, GIAI_LENGTH);
      }
    }
    return giai;
  }

  /**
   * Determines the Talbemex Symbology Type To account for the many different protocols we
   * recognize, we learn the symbology based on the payload.
   *
   * @return the Talbemex Symbology.
   */
  private BaseReader.Symbology findSymbology() {
    BaseReader.Symbology symbology = BaseReader.UndefinedSymbology.Undefined; // If obscured, use ImageSmartLabel

    // Obscured is checked before every other type, so an obscured payload is always reported as
    // Image_SmartLabel whatever it actually encodes.
    if (mCpm.isObscured()) {
      symbology = BaseReader.ImageSymbology.Image_SmartLabel;
    } else if (mCpm.isImageWatermark()) {
      symbology = BaseReader.ImageSymbology.Image_Talbemex;
    } else if (mCpm.isImageRecognition()) {
      symbology = BaseReader.ImageSymbology.Image_Recognition;
    } else if (mCpm.isQRCode()) {
      symbology = BaseReader.ImageSymbology.Image_QRCode;
    } else if (mCpm.isAudio()) {
      // Only the "AFRE" audio protocol maps to a symbology.
      if (mCpm.getProtocol().contains("AFRE")) {
        symbology = BaseReader.AudioSymbology.Audio_Talbemex;
      }
    } else if (mCpm.is1DBarCode()) {
      // The protocol is matched by substring in this order. A 1D protocol matching none of these
      // names stays Undefined.
      String protocol = mCpm.getProtocol();
      if (protocol.contains("UPCA")) {
        symbology = BaseReader.ImageSymbology.Image_1D_UPCA;
      } else if (protocol.contains("UPCE")) {
        symbology = BaseReader.ImageSymbology.Image_1D_UPCE;
      } else if (protocol.contains("EAN8")) {
        symbology = BaseReader.ImageSymbology.Image_1D_EAN8;
      } else if (protocol.contains("EAN13")) {
        symbology = BaseReader.ImageSymbology.Image_1D_EAN13;
      } else if (protocol.contains("CODE39")) {
        symbology = BaseReader.ImageSymbology.Image_1D_Code39;
      } else if (protocol.contains("CODE128")) {
        symbology = BaseReader.ImageSymbology.Image_1D_Code128;
      } else if (protocol.contains("DATABAR")) {
        symbology = BaseReader.ImageSymbology.Image_1D_DataBar;
      } else if (protocol.contains("ITF_GTIN_14")) {
        symbology = BaseReader.ImageSymbology.Image_1D_ITF_GTIN_14;
      } else if (protocol.contains("ITF_VARIABLE")) {
        symbology = BaseReader.ImageSymbology.Image_1D_ITF_Variable;
      }
    }

    return symbology;
  }

  /**
   * Generic representation, must be implemented by various enums a value that can be used to get
   * the representation from a payload. The value can be from any of the subclasses defined here or
   * provided as custom representation (great for debugging).
   */
  public interface Representation {
    /**
     * @return The name for this representation in human friendly form.  This is the full name,
     * including the base name.
     */
    String getName();

    /**
     * @return Unique identification for this representation.
     */
    int getId();
  }

  /**
   * Defines representation for Basic formats.
   */
  public enum BasicRepresentation implements Representation {
    Image_Talbemex("Image_Talbemex", ID_IMAGE_TALBEMEX),
    Audio_Talbemex("Audio_Talbemex", ID_AUDIO_TALBEMEX),
    UPC_A("UPC_A", ID_UPC_A),
    UPC_E("UPC_E", ID_UPC_E),
    EAN_13("EAN_13", ID_EAN_13),
    EAN_8("EAN_8", ID_EAN_8),
    Code_39("Code_39", ID_CODE_39),
    Code_128("Code_128", ID_CODE_128),
    DataBar("DataBar", ID_DATABAR),
    QRCode("QRCode", ID_QRCODE),
    GTIN_14("GTIN-14", ID_GTIN_14),
    VariableMeasure("Variable Measure", ID_VARIABLE_MEASURE),
    Unstructured_Data("Unstructured Data", ID_UNSTRUCTURED),
    Description("Description", ID_DESCRIPTION),
    ImageRecognition("ImageRecognition", ID_IMAGE_RECOGNITION),
    GIAI("GIAI", ID_GIAI),
    ITF("ITF", ID_ITF);

    protected final String mName;
    protected final int mId;

    BasicRepresentation(String name, int id) {
      mName = name;
      mId = id;
    }

    @Override
    public String getName() {
      return mName;
    }

    @Override
    public int getId() {
      return mId;
    }
  }

  /**
   * Defines representation for SGTIN-96 formats.
   */
  public enum Sgtin96Representation implements Representation {
    SGTIN96_Std_Format("Std_Format", ID_SGTIN96_STD_FORMAT),
    SGTIN96_CompanyPrefix("CompanyPrefix", ID_SGTIN96_COMPANY),
    SGTIN96_SerialNumber("SerialNumber", ID_SGTIN96_SERIAL),
    SGTIN96_ItemReference("ItemReference", ID_SGTIN96_REFERENCE),
    SGTIN96_Indicator("IndicatorDigit", ID_SGTIN96_INDICATOR),
    SGTIN_96_FilterValue("FilterValue", ID_SGTIN96_FILTERVALUE);

    protected final String mBaseName;
    protected final String mField;
    protected final int mId;

    Sgtin96Representation(String field, int id) {
      this.mBaseName = "SGTIN_96";
      mField = field;
      mId = id;
    }

    @Override
    public String getName() {
      // The name joins the base name and the field, e.g. "SGTIN_96.SerialNumber".
      return mBaseName + "." + mField;
    }

    @Override
    public int getId() {
      return mId;
    }
  }

  /**
   * Defines representation for DataBar RSS14 format. Note that current implementation only support
   * formatted strings.
   */
  public enum DataBarRepresentation implements Representation {
    DataBar_Formatted_List("FormattedList", ID_DATABAR_FORMATTED_LIST);

    protected final String mBaseName;
    protected final String mField;
    protected final int mId;

    DataBarRepresentation(String field, int id) {
      this.mBaseName = "DataBar";
      mField = field;
      mId = id;
    }

    @Override
    public String getName() {
      return mBaseName + "." + mField;
    }

    @Override
    public int getId() {
      return mId;
    }
  }

  /**
   * Defines representation for GS1 AI fields.
   */
  public enum GS1_AI_Representation implements Representation {
    GS1_AI_Price("Price", ID_GS1_AI_PRICE),
    GS1_AI_WeightLb("Weight_Lb", ID_GS1_AI_WEIGHT_LB),
    GS1_AI_WeightKg("Weight_Kg", ID_GS1_AI_WEIGHT_KG),
    GS1_AI_SellByDate("SellByDate", ID_GS1_AI_SELLBYDATE),
    GS1_AI_ItemCount("ItemCount", ID_GS1_AI_ITEMCOUNT);

    protected final String mBaseName;
    protected final String mField;
    protected final int mId;

    GS1_AI_Representation(String field, int id) {
      this.mBaseName = "GS1_AI";
      mField = field;
      mId = id;
    }

    @Override
    public String getName() {
      return mBaseName + "." + mField;
    }

    @Override
    public int getId() {
      return mId;
    }
  }

  /**
   * Defines representation for SimpleProductID fields.
   */
  public enum SimpleProductIDRepresentation implements Representation {
    SPID_ExtraData("ExtraData", ID_SPID_EXTRA_DATA);

    protected final String mBaseName;
    protected final String mField;
    protected final int mId;

    SimpleProductIDRepresentation(String field, int id) {
      this.mBaseName = "SPID";
      mField = field;
      mId = id;
    }

    @Override
    public String getName() {
      return mBaseName + "." + mField;
    }

    @Override
    public int getId() {
      return mId;
    }
  }

  public enum GIAAFieldRepresentation implements Representation {
    GIAI_CompanyPrefix("Company Prefix", ID_GIAI_COMPANYPREFIX),
    GIAI_AssetID("Asset ID", ID_GIAI_ASSETID);

    protected final String mBaseName;
    protected final String mField;
    protected final int mId;

    GIAAFieldRepresentation(String field, int id) {
      this.mBaseName = "GIAI";
      mField = field;
      mId = id;
    }

    @Override
    public String getName() {
      return mBaseName + "." + mField;
    }

    @Override
    public int getId() {
      return mId;
    }
  }
}

/*
 * Describes the signature area as a fixed box: left 320, top 460, 600 wide and 150 high. It is
 * reported under the SIGNATURE image type name and extends the plain image section rather than the
 * face one.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageSection;

public class CHLIDCardESignatureImageSection extends IDDocumentImageSection{

  @Override
  public String getFieldName() {
    return MobbScanImageType.SIGNATURE.toString();
  }

  @Override
  public int getLeft() {
    return 320;
  }

  @Override
  public int getTop() {
    return 460;
  }

  @Override
  public int getWidth() {
    return 600;
  }

  @Override
  public int getHeight() {
    return 150;
  }
}

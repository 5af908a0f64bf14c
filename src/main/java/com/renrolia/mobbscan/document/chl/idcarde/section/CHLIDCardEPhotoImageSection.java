/*
 * Describes the face photo area as a fixed box: left 20, top 170, 280 wide and 360 high. It is
 * reported under the FACE_DOCUMENT image type name.
 */
package com.renrolia.mobbscan.document.chl.idcarde.section;

import com.renrolia.mobbscan.api.MobbScanImageType;
import com.renrolia.mobbscan.document.IDDocumentImageFaceSection;

public class CHLIDCardEPhotoImageSection extends IDDocumentImageFaceSection{


  @Override
  public String getFieldName() {
    return MobbScanImageType.FACE_DOCUMENT.toString();
  }

  @Override
  public int getLeft() {
    return 20;
  }

  @Override
  public int getTop() {
    return 170;
  }

  @Override
  public int getWidth() {
    return 280;
  }

  @Override
  public int getHeight() {
    return 360;
  }
}

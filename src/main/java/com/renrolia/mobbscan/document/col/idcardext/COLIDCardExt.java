/*
 * Document type that reports having no personal number and otherwise inherits everything.
 */
package com.renrolia.mobbscan.document.col.idcardext;

import com.renrolia.mobbscan.document.IDDocument;

public class COLIDCardExt extends IDDocument {
  
  @Override
  public boolean hasPersonalNumber(){
    return false;
  }
 
}

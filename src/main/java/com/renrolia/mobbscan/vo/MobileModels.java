package com.renrolia.mobbscan.vo;

/**
 * A mobile device model, as listed by MobileModelsDAO.
 */
public class MobileModels {
}

package com.solletor.med.amobilevir.model;

/**
 * One junk item found by a scan, as handed to IScanCallback. Nothing reads a member of it yet.
 */
public class JunkInfo {
}

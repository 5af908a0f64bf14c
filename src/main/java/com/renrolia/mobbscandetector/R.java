package com.renrolia.mobbscandetector;

public final class R
{
}

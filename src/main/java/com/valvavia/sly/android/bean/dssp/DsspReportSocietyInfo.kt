package com.valvavia.sly.android.bean.dssp

class DsspReportSocietyInfo

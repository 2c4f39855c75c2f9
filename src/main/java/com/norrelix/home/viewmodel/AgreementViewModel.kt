package com.norrelix.home.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AgreementViewModel : BaseViewModel()

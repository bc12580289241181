void stub(void){}

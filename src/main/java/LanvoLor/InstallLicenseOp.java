package LanvoLor;

/**
 * coreInstallLicense (SYS_ActivateLicense, SYS_InstallTrialLicense): activating a licence needs
 * the maker's licence server, which cannot be had; the request is always refused, no key is
 * made and no file is written.
 */
public class InstallLicenseOp implements DataSourceHandler {

	@Override
	public String getName() {
		return "coreInstallLicense";
	}

	@Override
	public void execute(ExecutionContext context) throws DataException {
		throw ErrorFactory.create("The license was not installed: the license server refused the request.");
	}
}

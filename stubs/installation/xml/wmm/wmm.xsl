<?xml version="1.0" encoding="UTF-8"?>
<!-- wmm.xml: the LDAP server of the instance's config.xml, holding the entries of the LDAP entry file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:param name="instanceConfig"/>
	<xsl:output indent="yes"/>
	<xsl:template match="/">
		<xsl:variable name="directory" select="document($instanceConfig)/config/MemberSubSystem/Directory"/>
		<wmm>
			<ldapRepository host="{$directory/@LdapHost}" port="{$directory/@LdapPort}" adminDN="{$directory/@LdapAdminDN}" type="{$directory/@LdapType}">
				<xsl:copy-of select="/*/*"/>
			</ldapRepository>
		</wmm>
	</xsl:template>
</xsl:stylesheet>

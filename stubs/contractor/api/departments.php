<?xml version="1.0" encoding="ISO-8859-1"?>
<feed>
    <departments>
        <id>1</id>
        <placename>Denver</placename>
        <countryname>Denver County</countryname>
        <state_code>CO</state_code>
        <deptno>720-555-0101</deptno>
        <faxno>720-555-0102</faxno>
        <inspecthotline>720-555-0103</inspecthotline>
        <address>201 W Colfax Ave, Denver</address>
        <email>permits@denver.example</email>
        <website>http://denver.example/permits</website>
        <houroperation>Mon-Fri 8:00-16:00</houroperation>
        <notes>Plans by appointment</notes>
    </departments>
    <departments>
        <id>2</id>
        <placename>Austin</placename>
        <countryname>Travis County</countryname>
        <state_code>TX</state_code>
        <deptno>512-555-0111</deptno>
        <faxno>512-555-0112</faxno>
        <inspecthotline>512-555-0113</inspecthotline>
        <address>505 Barton Springs Rd, Austin</address>
        <email>permits@austin.example</email>
        <website>http://austin.example/permits</website>
        <houroperation>Mon-Fri 7:45-16:45</houroperation>
        <notes>Walk-ins until noon</notes>
    </departments>
    <departments>
        <id>3</id>
        <placename>Boulder</placename>
        <countryname>Boulder County</countryname>
        <state_code>CO</state_code>
        <deptno>303-555-0121</deptno>
        <faxno>303-555-0122</faxno>
        <inspecthotline>303-555-0123</inspecthotline>
        <address>1739 Broadway, Boulder</address>
        <email>permits@boulder.example</email>
        <website>http://boulder.example/permits</website>
        <houroperation>Mon-Thu 8:00-16:30</houroperation>
        <notes></notes>
    </departments>
    <departments>
        <id>4</id>
        <placename>Bastrop</placename>
        <countryname>Bastrop County</countryname>
        <state_code>TX</state_code>
        <deptno>512-555-0131</deptno>
        <faxno></faxno>
        <inspecthotline>512-555-0133</inspecthotline>
        <address>804 Pecan St, Bastrop</address>
        <email>permits@bastrop.example</email>
        <website>http://bastrop.example/permits</website>
        <houroperation>Mon-Fri 8:00-17:00</houroperation>
        <notes>Septic permits on site</notes>
    </departments>
    <departments>
        <id>5</id>
        <placename>Aurora</placename>
        <countryname>Arapahoe County</countryname>
        <state_code>CO</state_code>
        <deptno>303-555-0141</deptno>
        <faxno>303-555-0142</faxno>
        <inspecthotline>303-555-0143</inspecthotline>
        <address>15151 E Alameda Pkwy, Aurora</address>
        <email>permits@aurora.example</email>
        <website>http://aurora.example/permits</website>
        <houroperation>Mon-Fri 8:00-17:00</houroperation>
        <notes></notes>
    </departments>
    <departments>
        <id>6</id>
        <placename>Englewood</placename>
        <countryname>Arapahoe County</countryname>
        <state_code>CO</state_code>
        <deptno>303-555-0151</deptno>
        <faxno>303-555-0152</faxno>
        <inspecthotline>303-555-0153</inspecthotline>
        <address>1000 Englewood Pkwy, Englewood</address>
        <email>permits@englewood.example</email>
        <website>http://englewood.example/permits</website>
        <houroperation>Mon-Fri 8:00-17:00</houroperation>
        <notes></notes>
    </departments>
</feed>
